/*
 * Wraps dialog_demo_video: a LinearLayout root holding a media3 PlayerView, a PAGView and the
 * confirm and skip text views. bind resolves the four ids in that order and throws on the first
 * one absent, so a built binding has all four set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;
import org.libpag.PAGView;

/** The views of dialog_demo_video, found once when the layout is bound. */
public final class DemoVideoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView skipBtn;

  private DemoVideoDialogBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull PAGView pagView, @NonNull TextView confirmBtn, @NonNull TextView skipBtn) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.pagView = pagView;
    this.confirmBtn = confirmBtn;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the dialog layout's root; when
    // attachToParent is true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_demo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoVideoDialogBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id still holds the id that failed, which the code after the block turns
    // into a resource name.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // skip_btn is checked last, so a layout missing both confirm_btn and skip_btn reports
      // confirm_btn.
      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new DemoVideoDialogBinding((LinearLayout) rootView, playerView, pagView, confirmBtn, skipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
