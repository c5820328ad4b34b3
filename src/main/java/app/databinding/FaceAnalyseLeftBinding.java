/*
 * Keeps typed references to the seven required descendants of the item_face_analyse_left layout:
 * three AppCompat images, two AppCompat texts and two plain views. inflate only has the
 * three-argument form, so a parent decision is always explicit. bind resolves the ids in a fixed
 * order and either builds the holder or throws, naming the first missing id. All references are
 * final and set once, so each holder stays bound to one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class FaceAnalyseLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView animalImage;

  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatTextView againText;

  @NonNull
  public final AppCompatTextView animalText;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * Stores the views unchecked; bind supplies the guarantee that all of them are present.
   */
  public FaceAnalyseLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView animalImage, @NonNull AppCompatImageView cameraImage,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatTextView againText,
      @NonNull AppCompatTextView animalText, @NonNull View firstView, @NonNull View secondView) {
    this.rootView = rootView;
    this.animalImage = animalImage;
    this.cameraImage = cameraImage;
    this.leftImage = leftImage;
    this.againText = againText;
    this.animalText = animalText;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceAnalyseLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached while still letting a non-null parent provide
    // its layout params.
    View root = inflater.inflate(R.layout.item_face_analyse_left, parent, false);
    // Requires a non-null parent, since addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceAnalyseLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A failed lookup breaks here with id left at that view's id. For example, when only view_2 is
    // missing, the six earlier lookups pass and id ends as R.id.view_2.
    missingId: {
      id = R.id.iv_animal;
      AppCompatImageView animalImage = ViewBindings.findChildViewById(rootView, id);
      if (animalImage == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.tv_again;
      AppCompatTextView againText = ViewBindings.findChildViewById(rootView, id);
      if (againText == null) {
        break missingId;
      }

      id = R.id.tv_animal;
      AppCompatTextView animalText = ViewBindings.findChildViewById(rootView, id);
      if (animalText == null) {
        break missingId;
      }

      // The fields firstView and secondView are plain View, so the lookups for view_1 and view_2
      // accept any widget type in the layout.
      id = R.id.view_1;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.view_2;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FaceAnalyseLeftBinding((ConstraintLayout) rootView, animalImage, cameraImage,
          leftImage, againText, animalText, firstView, secondView);
    }
    // Converts the failing id to its full resource name so the message names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
