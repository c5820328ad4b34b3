/*
 * Gives typed access to the splash layout's video player, foreground view, animation view, loading
 * text and ad container through final fields. Instances come from inflate or from bind on an
 * existing root. inflate inflates the layout detached and adds the root to the parent if asked
 * before binding it. bind checks five children in a fixed order and stops at the first absent one
 * with an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;
import org.libpag.PAGView;

/** The views of fragment_splash, found once when the layout is bound. */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View viewForeground;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final FrameLayout layoutAd;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView playerView, @NonNull View viewForeground, @NonNull PAGView pagView, @NonNull TextView tvLoading, @NonNull FrameLayout layoutAd) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.viewForeground = viewForeground;
    this.pagView = pagView;
    this.tvLoading = tvLoading;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the first missing
    // view; if playerView and tv_loading are both absent, only playerView is reported.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      // Typed as plain View, so any widget with this id passes the check.
      View viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SplashBinding((ConstraintLayout) rootView, playerView, viewForeground, pagView, tvLoading, layoutAd);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
