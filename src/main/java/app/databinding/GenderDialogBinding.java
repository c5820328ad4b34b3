/*
 * Holds typed references to the views of the dialog_gender layout. inflate builds the view tree,
 * bind looks up each required child by id and passes them all to the constructor, and getRoot
 * returns the ConstraintLayout root. The children form three sets, auto, female and male, each
 * with an image, a text and a plain view, plus a cancel text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class GenderDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoImage;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final TextView autoText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final View autoView;

  @NonNull
  public final View femaleView;

  @NonNull
  public final View maleView;

  /**
   * Stores the views as given and does no lookups or checks of its own; only bind verifies that
   * each view exists in the tree.
   */
  public GenderDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView autoImage,
      @NonNull ImageView femaleImage, @NonNull ImageView maleImage, @NonNull TextView autoText,
      @NonNull TextView cancelText, @NonNull TextView femaleText, @NonNull TextView maleText,
      @NonNull View autoView, @NonNull View femaleView, @NonNull View maleView) {
    this.rootView = rootView;
    this.autoImage = autoImage;
    this.femaleImage = femaleImage;
    this.maleImage = maleImage;
    this.autoText = autoText;
    this.cancelText = cancelText;
    this.femaleText = femaleText;
    this.maleText = maleText;
    this.autoView = autoView;
    this.femaleView = femaleView;
    this.maleView = maleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards, so the
    // binding wraps the layout's own root rather than the parent that LayoutInflater would return
    // when attaching.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are checked in a fixed order from img_auto to view_male, so when several are missing the
    // error names the first one; e.g. if tv_cancel and view_female are both absent, id still holds
    // tv_cancel at the break.
    missingId: {
      id = R.id.img_auto;
      // findChildViewById searches the views below rootView, not rootView itself; a view found
      // under the id but of another class fails this assignment with ClassCastException.
      ImageView autoImage = ViewBindings.findChildViewById(rootView, id);
      if (autoImage == null) {
        break missingId;
      }

      id = R.id.img_female;
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.img_male;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView autoText = ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.view_auto;
      View autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.view_female;
      View femaleView = ViewBindings.findChildViewById(rootView, id);
      if (femaleView == null) {
        break missingId;
      }

      id = R.id.view_male;
      View maleView = ViewBindings.findChildViewById(rootView, id);
      if (maleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new GenderDialogBinding((ConstraintLayout) rootView, autoImage, femaleImage,
          maleImage, autoText, cancelText, femaleText, maleText, autoView, femaleView, maleView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
