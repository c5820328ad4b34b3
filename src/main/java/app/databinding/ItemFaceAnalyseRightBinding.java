/*
 * Holds typed references to the views of the item_face_analyse_right layout. Only the
 * three-argument inflate is offered, so callers always pass a parent (which may be null) and an
 * attach flag. That method inflates without attaching, adds the root to the parent if asked, and
 * hands it to bind. bind resolves each id in order and throws an exception naming the first one it
 * cannot find.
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

public final class ItemFaceAnalyseRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivAi;

  @NonNull
  public final AppCompatImageView ivAnimal;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvAi;

  @NonNull
  public final AppCompatTextView tvAnimal;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Assigns each reference without checks; bind is the caller that ensures none are null. Several
   * parameters share a type, so the argument order in bind must match this order exactly.
   */
  public ItemFaceAnalyseRightBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivAi,
      @NonNull AppCompatImageView ivAnimal, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatTextView tvAi, @NonNull AppCompatTextView tvAnimal, @NonNull View view3,
      @NonNull View view4) {
    this.root = root;
    this.ivAi = ivAi;
    this.ivAnimal = ivAnimal;
    this.ivRight = ivRight;
    this.tvAi = tvAi;
    this.tvAnimal = tvAnimal;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFaceAnalyseRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams, because attachToRoot is false.
    // This lets a caller such as a list adapter pass its parent and false to get correctly sized
    // items that are not yet attached.
    View root = inflater.inflate(R.layout.item_face_analyse_right, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceAnalyseRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ai;
      AppCompatImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.iv_animal;
      AppCompatImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      AppCompatTextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_animal;
      AppCompatTextView tvAnimal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimal == null) {
        break missingId;
      }

      // The id view_3 maps to the field view3. A failed lookup reports the resource name view_3,
      // not the field name.
      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root must be a ConstraintLayout, or this cast
      // throws a ClassCastException.
      return new ItemFaceAnalyseRightBinding((ConstraintLayout) rootView, ivAi, ivAnimal, ivRight,
          tvAi, tvAnimal, view3, view4);
    }
    // Names only the first missing id, because id was overwritten right before the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
