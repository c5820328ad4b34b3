/*
 * Wraps dialog_rate: a LinearLayout root with a PAGImageView, a close image and yes and no text
 * views. bind resolves them in that order and throws a NullPointerException naming the first one
 * absent, so no field of a built binding is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;
import org.libpag.PAGImageView;

/** The views of dialog_rate, found once when the layout is bound. */
public final class DialogRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PAGImageView pagImageView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView tvNo;

  private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull PAGImageView pagImageView, @NonNull ImageView imgClose, @NonNull TextView tvYes, @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.pagImageView = pagImageView;
    this.imgClose = imgClose;
    this.tvYes = tvYes;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back, then adds it to parent only when
    // asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind for the message
    // below.
    missingId: {
      id = R.id.pagImageView;
      PAGImageView pagImageView = ViewBindings.findChildViewById(rootView, id);
      if (pagImageView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRateBinding((LinearLayout) rootView, pagImageView, imgClose, tvYes, tvNo);
    }
    // Example: a layout lacking both tv_yes and tv_no stops at tv_yes, and the message names the
    // tv_yes resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
