/*
 * Binds the fragment_imitate_camera layout, turning fifteen looked-up children plus the
 * ConstraintLayout root into final fields. The fields include three ViewStub placeholders and a
 * PAGView. The inflate overloads create the tree and delegate to bind, which resolves each child
 * in declaration order and throws on the first id with no matching view. bind exposes the root
 * twice, as rootView and as root, and passes the same object to both. No field changes after
 * construction.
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

import org.libpag.PAGView;

public final class ImitateCameraBinding implements ViewBinding {
  /**
   * Same object as root when built by bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adInter;

  /**
   * Declared as plain View, as are fgInsStyle2, fgInsStyle3 and viewTake, so the lookup accepts
   * any view with this id and callers must cast for type-specific methods.
   */
  @NonNull
  public final View fgInsStyle1;

  @NonNull
  public final View fgInsStyle2;

  @NonNull
  public final View fgInsStyle3;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView insStyle1;

  @NonNull
  public final ImageView insStyle2;

  @NonNull
  public final ImageView insStyle3;

  @NonNull
  public final PAGView pagView;

  /**
   * bind sets this by casting the argument rather than by a lookup, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub as found at bind time. Once a ViewStub is inflated it replaces itself in its
   * parent, so after that this reference is no longer part of the hierarchy. The same applies to
   * the other two stubs.
   */
  @NonNull
  public final ViewStub viewStubAnimalLoading;

  @NonNull
  public final ViewStub viewStubFaceDetectError;

  @NonNull
  public final ViewStub viewStubLoading;

  @NonNull
  public final View viewTake;

  public ImitateCameraBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adInter,
      @NonNull View fgInsStyle1, @NonNull View fgInsStyle2, @NonNull View fgInsStyle3,
      @NonNull ImageView img, @NonNull ImageView imgBack, @NonNull ImageView insStyle1,
      @NonNull ImageView insStyle2, @NonNull ImageView insStyle3, @NonNull PAGView pagView,
      @NonNull ConstraintLayout root, @NonNull TextView tvTitle,
      @NonNull ViewStub viewStubAnimalLoading, @NonNull ViewStub viewStubFaceDetectError,
      @NonNull ViewStub viewStubLoading, @NonNull View viewTake) {
    this.rootView = rootView;
    this.adInter = adInter;
    this.fgInsStyle1 = fgInsStyle1;
    this.fgInsStyle2 = fgInsStyle2;
    this.fgInsStyle3 = fgInsStyle3;
    this.img = img;
    this.imgBack = imgBack;
    this.insStyle1 = insStyle1;
    this.insStyle2 = insStyle2;
    this.insStyle3 = insStyle3;
    this.pagView = pagView;
    this.root = root;
    this.tvTitle = tvTitle;
    this.viewStubAnimalLoading = viewStubAnimalLoading;
    this.viewStubFaceDetectError = viewStubFaceDetectError;
    this.viewStubLoading = viewStubLoading;
    this.viewTake = viewTake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImitateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImitateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind requires, instead of
    // parent.
    View root = inflater.inflate(R.layout.fragment_imitate_camera, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImitateCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out leaves it at the first missing child. For
    // example, if all three fg_ins_style views exist but img does not, the exception names img and
    // no later id is tried.
    missingId: {
      id = R.id.ad_inter;
      FrameLayout adInter = ViewBindings.findChildViewById(rootView, id);
      if (adInter == null) {
        break missingId;
      }

      id = R.id.fg_ins_style_1;
      View fgInsStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (fgInsStyle1 == null) {
        break missingId;
      }

      id = R.id.fg_ins_style_2;
      View fgInsStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (fgInsStyle2 == null) {
        break missingId;
      }

      id = R.id.fg_ins_style_3;
      View fgInsStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (fgInsStyle3 == null) {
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

      id = R.id.ins_style_1;
      ImageView insStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (insStyle1 == null) {
        break missingId;
      }

      id = R.id.ins_style_2;
      ImageView insStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (insStyle2 == null) {
        break missingId;
      }

      id = R.id.ins_style_3;
      ImageView insStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (insStyle3 == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      // Cast from the argument with no search, so it sits between the pagView and tv_title lookups
      // without affecting which id a failure reports; it throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewStub_animal_loading;
      ViewStub viewStubAnimalLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAnimalLoading == null) {
        break missingId;
      }

      id = R.id.viewStub_face_detect_error;
      ViewStub viewStubFaceDetectError = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFaceDetectError == null) {
        break missingId;
      }

      id = R.id.viewStub_loading;
      ViewStub viewStubLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLoading == null) {
        break missingId;
      }

      id = R.id.view_take;
      View viewTake = ViewBindings.findChildViewById(rootView, id);
      if (viewTake == null) {
        break missingId;
      }

      // The same cast root is passed both as rootView and as root.
      return new ImitateCameraBinding((ConstraintLayout) rootView, adInter, fgInsStyle1,
          fgInsStyle2, fgInsStyle3, img, imgBack, insStyle1, insStyle2, insStyle3, pagView, root,
          tvTitle, viewStubAnimalLoading, viewStubFaceDetectError, viewStubLoading, viewTake);
    }
    // Only reached by a break; getResourceName converts the last id tried into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
