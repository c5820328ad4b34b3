/*
 * Holds typed references to the views of the fragment_camera layout, so callers can reach them
 * without their own id lookups. Callers get an instance from one of the inflate overloads, which
 * build the layout and hand its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each child view by id in a fixed order and throws at the first one that
 * is absent, so a binding returned by bind has every field set. All fields are final and are set
 * once in the constructor; the binding keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovik.face.ui.view.HScrollView;
import com.elrovik.face.ui.view.ScrollHRecyclerView;
import com.animalface.filter.R;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * The layout's root; bind fills it with the very View it was given, cast to ConstraintLayout,
   * and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPermission;

  /**
   * A Guideline only positions constrained siblings and draws nothing, yet bind still requires it
   * to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBeginnerTutorial;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgFlip;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgGenderGo;

  @NonNull
  public final ImageView imgGo;

  @NonNull
  public final ImageView imgPhotoAnimate;

  @NonNull
  public final ImageView imgTake;

  /**
   * Typed as ConstraintLayout, so the element with this id must be that class in the layout,
   * otherwise the cast inside bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final ConstraintLayout layoutPermissionTips;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout previewDisplayLayout;

  /**
   * CameraX preview surface; the binding only holds the reference and attaches no camera to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ScrollHRecyclerView recyclerViewIns;

  @NonNull
  public final HScrollView scrollView;

  @NonNull
  public final TextView tvAiDraw;

  @NonNull
  public final TextView tvAnimal;

  @NonNull
  public final TextView tvBeginnerTutorial;

  @NonNull
  public final TextView tvFuncDes;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIns;

  @NonNull
  public final TextView tvLooksTest;

  @NonNull
  public final TextView tvPermission1;

  @NonNull
  public final TextView tvPermission2;

  @NonNull
  public final TextView tvPermissionDescription;

  @NonNull
  public final TextView tvPermissionTips;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Declared as plain View, so only View members such as visibility and click listeners are
   * reachable without a cast.
   */
  @NonNull
  public final View viewBeginnerTutorial;

  @NonNull
  public final View viewBgPermission;

  /**
   * Typed as ConstraintLayout despite its name, so the layout element with this id must be a
   * ConstraintLayout for the cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout viewBgToSettings;

  /**
   * ViewStub fields keep pointing at the stub itself; once a stub is inflated, Android removes it
   * from the hierarchy, so code that needs the inflated content must keep the View returned by
   * inflate() rather than re-read this field.
   */
  @NonNull
  public final ViewStub viewStubAnimalLoading;

  @NonNull
  public final ViewStub viewStubFaceDetectError;

  @NonNull
  public final ViewStub viewStubLoading;

  public FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPermission, @NonNull Guideline guideline, @NonNull ImageView imgAlbum,
      @NonNull ImageView imgBack, @NonNull ImageView imgBeginnerTutorial,
      @NonNull ImageView imgCamera, @NonNull ImageView imgFlip, @NonNull ImageView imgGender,
      @NonNull ImageView imgGenderGo, @NonNull ImageView imgGo, @NonNull ImageView imgPhotoAnimate,
      @NonNull ImageView imgTake, @NonNull ConstraintLayout layoutGender,
      @NonNull ConstraintLayout layoutPermissionTips, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout previewDisplayLayout, @NonNull PreviewView previewView,
      @NonNull ScrollHRecyclerView recyclerViewIns, @NonNull HScrollView scrollView,
      @NonNull TextView tvAiDraw, @NonNull TextView tvAnimal, @NonNull TextView tvBeginnerTutorial,
      @NonNull TextView tvFuncDes, @NonNull TextView tvGender, @NonNull TextView tvIns,
      @NonNull TextView tvLooksTest, @NonNull TextView tvPermission1,
      @NonNull TextView tvPermission2, @NonNull TextView tvPermissionDescription,
      @NonNull TextView tvPermissionTips, @NonNull TextView tvPermissionTitle,
      @NonNull View viewBeginnerTutorial, @NonNull View viewBgPermission,
      @NonNull ConstraintLayout viewBgToSettings, @NonNull ViewStub viewStubAnimalLoading,
      @NonNull ViewStub viewStubFaceDetectError, @NonNull ViewStub viewStubLoading) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.guideline = guideline;
    this.imgAlbum = imgAlbum;
    this.imgBack = imgBack;
    this.imgBeginnerTutorial = imgBeginnerTutorial;
    this.imgCamera = imgCamera;
    this.imgFlip = imgFlip;
    this.imgGender = imgGender;
    this.imgGenderGo = imgGenderGo;
    this.imgGo = imgGo;
    this.imgPhotoAnimate = imgPhotoAnimate;
    this.imgTake = imgTake;
    this.layoutGender = layoutGender;
    this.layoutPermissionTips = layoutPermissionTips;
    this.linearLayout = linearLayout;
    this.previewDisplayLayout = previewDisplayLayout;
    this.previewView = previewView;
    this.recyclerViewIns = recyclerViewIns;
    this.scrollView = scrollView;
    this.tvAiDraw = tvAiDraw;
    this.tvAnimal = tvAnimal;
    this.tvBeginnerTutorial = tvBeginnerTutorial;
    this.tvFuncDes = tvFuncDes;
    this.tvGender = tvGender;
    this.tvIns = tvIns;
    this.tvLooksTest = tvLooksTest;
    this.tvPermission1 = tvPermission1;
    this.tvPermission2 = tvPermission2;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionTips = tvPermissionTips;
    this.tvPermissionTitle = tvPermissionTitle;
    this.viewBeginnerTutorial = viewBeginnerTutorial;
    this.viewBgPermission = viewBgPermission;
    this.viewBgToSettings = viewBgToSettings;
    this.viewStubAnimalLoading = viewStubAnimalLoading;
    this.viewStubFaceDetectError = viewStubFaceDetectError;
    this.viewStubLoading = viewStubLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same rootView passed to the constructor; this is the view to hand to a container
    // as the top of the layout.
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached, to be
    // attached later by whoever receives getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater uses parent only to build the root's layout
    // params; attaching is done separately below, so the returned View is the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_camera; it is cast to ConstraintLayout on success, and a
   * root of another type throws ClassCastException.
   */
  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Labeled block: each step writes id before its lookup, so a break leaves id naming exactly
    // the missing view, and reaching the end returns instead of falling through to the throw.
    missingId: {
      // Lookups stop at the first miss, so order decides the report: with both btn_permission and
      // img_take absent, only btn_permission is named.
      id = R.id.btn_permission;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id; the result is cast to the declared type, so a view with the right id but the wrong
      // class fails with ClassCastException, not the missing-view message.
      TextView btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_album;
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_beginner_tutorial;
      ImageView imgBeginnerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgBeginnerTutorial == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_flip;
      ImageView imgFlip = ViewBindings.findChildViewById(rootView, id);
      if (imgFlip == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_gender_go;
      ImageView imgGenderGo = ViewBindings.findChildViewById(rootView, id);
      if (imgGenderGo == null) {
        break missingId;
      }

      id = R.id.img_go;
      ImageView imgGo = ViewBindings.findChildViewById(rootView, id);
      if (imgGo == null) {
        break missingId;
      }

      id = R.id.img_photo_animate;
      ImageView imgPhotoAnimate = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoAnimate == null) {
        break missingId;
      }

      id = R.id.img_take;
      ImageView imgTake = ViewBindings.findChildViewById(rootView, id);
      if (imgTake == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      ConstraintLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_permission_tips;
      ConstraintLayout layoutPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionTips == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.preview_display_layout;
      FrameLayout previewDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewDisplayLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.recyclerView_ins;
      ScrollHRecyclerView recyclerViewIns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIns == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_ai_draw;
      TextView tvAiDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDraw == null) {
        break missingId;
      }

      id = R.id.tv_animal;
      TextView tvAnimal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimal == null) {
        break missingId;
      }

      id = R.id.tv_beginner_tutorial;
      TextView tvBeginnerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginnerTutorial == null) {
        break missingId;
      }

      id = R.id.tv_func_des;
      TextView tvFuncDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncDes == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_ins;
      TextView tvIns = ViewBindings.findChildViewById(rootView, id);
      if (tvIns == null) {
        break missingId;
      }

      id = R.id.tv_looks_test;
      TextView tvLooksTest = ViewBindings.findChildViewById(rootView, id);
      if (tvLooksTest == null) {
        break missingId;
      }

      id = R.id.tv_permission_1;
      TextView tvPermission1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission1 == null) {
        break missingId;
      }

      id = R.id.tv_permission_2;
      TextView tvPermission2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission2 == null) {
        break missingId;
      }

      id = R.id.tv_permission_description;
      TextView tvPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.view_beginner_tutorial;
      View viewBeginnerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (viewBeginnerTutorial == null) {
        break missingId;
      }

      id = R.id.view_bg_permission;
      View viewBgPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewBgPermission == null) {
        break missingId;
      }

      id = R.id.view_bg_to_settings;
      ConstraintLayout viewBgToSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewBgToSettings == null) {
        break missingId;
      }

      // The three stub lookups need the stubs still in the hierarchy, so bind must run before any
      // of them is inflated.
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

      // Reached only when every lookup succeeded; the cast assumes the root of fragment_camera is
      // a ConstraintLayout.
      return new FragmentCameraBinding((ConstraintLayout) rootView, btnPermission, guideline,
          imgAlbum, imgBack, imgBeginnerTutorial, imgCamera, imgFlip, imgGender, imgGenderGo, imgGo,
          imgPhotoAnimate, imgTake, layoutGender, layoutPermissionTips, linearLayout,
          previewDisplayLayout, previewView, recyclerViewIns, scrollView, tvAiDraw, tvAnimal,
          tvBeginnerTutorial, tvFuncDes, tvGender, tvIns, tvLooksTest, tvPermission1, tvPermission2,
          tvPermissionDescription, tvPermissionTips, tvPermissionTitle, viewBeginnerTutorial,
          viewBgPermission, viewBgToSettings, viewStubAnimalLoading, viewStubFaceDetectError,
          viewStubLoading);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // img_take gives a message ending in id/img_take, which points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so the failure surfaces when the layout is
    // bound instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
