/*
 * Binds fragment_tutorial_face_animal: a ConstraintLayout root holding a FrameLayout, two
 * ImageViews, a PAGImageView from libpag, a TextView, a ViewStub and a plain View. The inflate
 * overloads build the layout and pass its root to bind. bind looks up the children by id in
 * declaration order, stops at the first absent one and throws NullPointerException with its
 * resource name. On success, each field is set once in the constructor and nothing else is kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

import org.libpag.PAGImageView;

public final class FragmentTutorialFaceAnimalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adInter;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as org.libpag PAGImageView, so the element with this id must be that class in the
   * layout, or the cast inside bind throws ClassCastException.
   */
  @NonNull
  public final PAGImageView pagImageView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewStub viewStubAnimalLoading;

  /**
   * Plain View, so only View members such as visibility and click listeners are reachable without
   * a cast.
   */
  @NonNull
  public final View viewTake;

  public FragmentTutorialFaceAnimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adInter, @NonNull ImageView img, @NonNull ImageView imgBack,
      @NonNull PAGImageView pagImageView, @NonNull TextView tvTitle,
      @NonNull ViewStub viewStubAnimalLoading, @NonNull View viewTake) {
    this.rootView = rootView;
    this.adInter = adInter;
    this.img = img;
    this.imgBack = imgBack;
    this.pagImageView = pagImageView;
    this.tvTitle = tvTitle;
    this.viewStubAnimalLoading = viewStubAnimalLoading;
    this.viewTake = viewTake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialFaceAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialFaceAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching happens separately, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_face_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is searched for every child and, on success, cast
   * to ConstraintLayout.
   */
  @NonNull
  public static FragmentTutorialFaceAnimalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // Order matters only for the error: with both ad_inter and view_take absent, ad_inter is the
      // one reported.
      id = R.id.ad_inter;
      FrameLayout adInter = ViewBindings.findChildViewById(rootView, id);
      if (adInter == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pagImageView;
      PAGImageView pagImageView = ViewBindings.findChildViewById(rootView, id);
      if (pagImageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This stub id also appears in the camera binding, but the search covers only rootView's
      // hierarchy, so only this layout's stub is found; it must not yet be inflated.
      id = R.id.viewStub_animal_loading;
      ViewStub viewStubAnimalLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAnimalLoading == null) {
        break missingId;
      }

      id = R.id.view_take;
      View viewTake = ViewBindings.findChildViewById(rootView, id);
      if (viewTake == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentTutorialFaceAnimalBinding((ConstraintLayout) rootView, adInter, img,
          imgBack, pagImageView, tvTitle, viewStubAnimalLoading, viewTake);
    }
    // For a missing view_take, getResourceName gives a name ending in id/view_take, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
