/*
 * Binds the fragment_ins_sticker_video layout: a media3 PlayerView, a ProgressBar and four more
 * children, plus the ConstraintLayout root, become final fields. Both inflate overloads create the
 * tree and end in bind, which callers may also use directly on an inflated tree. bind resolves the
 * children in a fixed order. At the first id with no view it throws with that id's resource name
 * instead of returning a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class InsStickerVideoBinding implements ViewBinding {
  /**
   * bind sets this by casting the root it receives, so the layout's top element must be a
   * ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewClose;

  public InsStickerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull TextView tvUse,
      @NonNull View viewBg, @NonNull View viewClose) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.tvUse = tvUse;
    this.viewBg = viewBg;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsStickerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsStickerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here so inflate returns the layout's own root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_ins_sticker_video, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsStickerVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child. If img_close
    // and playerView are found but progress_bar is not, the message names progress_bar and tv_use
    // and later ids are never checked.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new InsStickerVideoBinding((ConstraintLayout) rootView, imgClose, playerView,
          progressBar, tvUse, viewBg, viewClose);
    }
    // Only reachable through a break; the int id is turned into its readable package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
