/*
 * Holds typed references to the views of the fragment_face_analyse_start layout, so callers can
 * use them without looking each one up by id. A caller either inflates the layout through one of
 * the inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind resolves every required id below that root in a fixed order. Only when all of them
 * are found does it pass them, with the root, to the constructor. The first id that is not found
 * stops the lookup and becomes the exception message. An instance keeps no state beyond these
 * final references, which are set once and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovik.face.ui.view.ScanningView;
import com.animalface.filter.R;

import org.libpag.PAGImageView;
import org.libpag.PAGView;

/**
 * Instances come only from bind or the inflate methods, or from a caller that already holds every
 * view. Each field is public and final, so the references cannot be swapped after construction,
 * though the views they point at stay mutable.
 */
public final class FragmentFaceAnalyseStartBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is never looked up by id: bind takes the view it was given and
   * casts it, and getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout adBanner;

  @NonNull
  public final FrameLayout adInter;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references in the layout, so those views can be shown or hidden together through this one
   * field.
   */
  @NonNull
  public final Group groupSkin;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChoseLeft;

  @NonNull
  public final ImageView imgChoseRight;

  @NonNull
  public final ImageView imgFemale;

  @NonNull
  public final ImageView imgMale;

  @NonNull
  public final AppCompatImageView ivSkinArrow;

  @NonNull
  public final AppCompatImageView ivSkinAsian;

  @NonNull
  public final AppCompatImageView ivSkinBlack;

  @NonNull
  public final AppCompatImageView ivSkinLatin;

  @NonNull
  public final AppCompatImageView ivSkinWhite;

  @NonNull
  public final ConstraintLayout layoutLeftChose;

  @NonNull
  public final ConstraintLayout layoutRightChose;

  @NonNull
  public final PAGImageView pagImageViewLeftChose;

  @NonNull
  public final PAGImageView pagImageViewLeftClickGuide;

  @NonNull
  public final PAGImageView pagImageViewRightChose;

  @NonNull
  public final PAGImageView pagImageViewRightClickGuide;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final PAGView pagViewLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScanningView scanningView;

  @NonNull
  public final TextView tvChoseLeft;

  @NonNull
  public final TextView tvChoseRight;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvSkin;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final View viewFemale;

  @NonNull
  public final View viewImgBg;

  @NonNull
  public final View viewMale;

  @NonNull
  public final View viewQuestion;

  /**
   * Holds the ViewStub itself, not its content. Once the stub is inflated, Android removes it from
   * the hierarchy, so this field no longer refers to a view on screen. The inflated content must
   * be reached through the view that ViewStub.inflate() returns.
   */
  @NonNull
  public final ViewStub viewStubAnimalLoading;

  public FragmentFaceAnalyseStartBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout adBanner, @NonNull FrameLayout adInter, @NonNull Group groupSkin,
      @NonNull ImageView img, @NonNull ImageView imgBack, @NonNull ImageView imgChoseLeft,
      @NonNull ImageView imgChoseRight, @NonNull ImageView imgFemale, @NonNull ImageView imgMale,
      @NonNull AppCompatImageView ivSkinArrow, @NonNull AppCompatImageView ivSkinAsian,
      @NonNull AppCompatImageView ivSkinBlack, @NonNull AppCompatImageView ivSkinLatin,
      @NonNull AppCompatImageView ivSkinWhite, @NonNull ConstraintLayout layoutLeftChose,
      @NonNull ConstraintLayout layoutRightChose, @NonNull PAGImageView pagImageViewLeftChose,
      @NonNull PAGImageView pagImageViewLeftClickGuide,
      @NonNull PAGImageView pagImageViewRightChose,
      @NonNull PAGImageView pagImageViewRightClickGuide, @NonNull PAGView pagView,
      @NonNull PAGView pagViewLoading, @NonNull ProgressBar progressBar,
      @NonNull ScanningView scanningView, @NonNull TextView tvChoseLeft,
      @NonNull TextView tvChoseRight, @NonNull TextView tvFemale, @NonNull TextView tvMale,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestion,
      @NonNull AppCompatTextView tvSkin, @NonNull TextView tvStep, @NonNull TextView tvTips,
      @NonNull TextView tvWait, @NonNull View viewFemale, @NonNull View viewImgBg,
      @NonNull View viewMale, @NonNull View viewQuestion, @NonNull ViewStub viewStubAnimalLoading) {
    this.root = root;
    this.adBanner = adBanner;
    this.adInter = adInter;
    this.groupSkin = groupSkin;
    this.img = img;
    this.imgBack = imgBack;
    this.imgChoseLeft = imgChoseLeft;
    this.imgChoseRight = imgChoseRight;
    this.imgFemale = imgFemale;
    this.imgMale = imgMale;
    this.ivSkinArrow = ivSkinArrow;
    this.ivSkinAsian = ivSkinAsian;
    this.ivSkinBlack = ivSkinBlack;
    this.ivSkinLatin = ivSkinLatin;
    this.ivSkinWhite = ivSkinWhite;
    this.layoutLeftChose = layoutLeftChose;
    this.layoutRightChose = layoutRightChose;
    this.pagImageViewLeftChose = pagImageViewLeftChose;
    this.pagImageViewLeftClickGuide = pagImageViewLeftClickGuide;
    this.pagImageViewRightChose = pagImageViewRightChose;
    this.pagImageViewRightClickGuide = pagImageViewRightClickGuide;
    this.pagView = pagView;
    this.pagViewLoading = pagViewLoading;
    this.progressBar = progressBar;
    this.scanningView = scanningView;
    this.tvChoseLeft = tvChoseLeft;
    this.tvChoseRight = tvChoseRight;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvProgress = tvProgress;
    this.tvQuestion = tvQuestion;
    this.tvSkin = tvSkin;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.tvWait = tvWait;
    this.viewFemale = viewFemale;
    this.viewImgBg = viewImgBg;
    this.viewMale = viewMale;
    this.viewQuestion = viewQuestion;
    this.viewStubAnimalLoading = viewStubAnimalLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFaceAnalyseStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceAnalyseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent, when given, is still used to create matching LayoutParams. Attaching, if
    // asked for, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_face_analyse_start, parent, false);
    // If attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all of the id resolution, so a root inflated here and one passed to bind directly
    // are checked the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentFaceAnalyseStartBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out it still holds the id that
    // was not found, and the error path can name it.
    int id;
    // Labeled block. Any break skips the return at its end and falls through to the exception
    // below, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.ad_banner;
      // findChildViewById is generic, and its result type is inferred from the variable. A view
      // that has this id but a different class fails here with a ClassCastException, not with the
      // missing-view error.
      RelativeLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_inter;
      FrameLayout adInter = ViewBindings.findChildViewById(rootView, id);
      if (adInter == null) {
        break missingId;
      }

      id = R.id.group_skin;
      Group groupSkin = ViewBindings.findChildViewById(rootView, id);
      if (groupSkin == null) {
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

      id = R.id.img_chose_left;
      ImageView imgChoseLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseLeft == null) {
        break missingId;
      }

      id = R.id.img_chose_right;
      ImageView imgChoseRight = ViewBindings.findChildViewById(rootView, id);
      if (imgChoseRight == null) {
        break missingId;
      }

      id = R.id.img_female;
      ImageView imgFemale = ViewBindings.findChildViewById(rootView, id);
      if (imgFemale == null) {
        break missingId;
      }

      id = R.id.img_male;
      ImageView imgMale = ViewBindings.findChildViewById(rootView, id);
      if (imgMale == null) {
        break missingId;
      }

      id = R.id.iv_skin_arrow;
      AppCompatImageView ivSkinArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinArrow == null) {
        break missingId;
      }

      id = R.id.iv_skin_asian;
      AppCompatImageView ivSkinAsian = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinAsian == null) {
        break missingId;
      }

      id = R.id.iv_skin_black;
      AppCompatImageView ivSkinBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinBlack == null) {
        break missingId;
      }

      id = R.id.iv_skin_latin;
      AppCompatImageView ivSkinLatin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinLatin == null) {
        break missingId;
      }

      id = R.id.iv_skin_white;
      AppCompatImageView ivSkinWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinWhite == null) {
        break missingId;
      }

      id = R.id.layout_left_chose;
      ConstraintLayout layoutLeftChose = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftChose == null) {
        break missingId;
      }

      id = R.id.layout_right_chose;
      ConstraintLayout layoutRightChose = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightChose == null) {
        break missingId;
      }

      // Failing this lookup leaves id equal to R.id.pagImageView_left_chose, and that name is what
      // the exception reports.
      id = R.id.pagImageView_left_chose;
      PAGImageView pagImageViewLeftChose = ViewBindings.findChildViewById(rootView, id);
      if (pagImageViewLeftChose == null) {
        break missingId;
      }

      id = R.id.pagImageView_left_click_guide;
      PAGImageView pagImageViewLeftClickGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagImageViewLeftClickGuide == null) {
        break missingId;
      }

      id = R.id.pagImageView_right_chose;
      PAGImageView pagImageViewRightChose = ViewBindings.findChildViewById(rootView, id);
      if (pagImageViewRightChose == null) {
        break missingId;
      }

      id = R.id.pagImageView_right_click_guide;
      PAGImageView pagImageViewRightClickGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagImageViewRightClickGuide == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.pagView_loading;
      PAGView pagViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagViewLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scanningView;
      ScanningView scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.tv_chose_left;
      TextView tvChoseLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseLeft == null) {
        break missingId;
      }

      id = R.id.tv_chose_right;
      TextView tvChoseRight = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseRight == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_skin;
      AppCompatTextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.view_female;
      View viewFemale = ViewBindings.findChildViewById(rootView, id);
      if (viewFemale == null) {
        break missingId;
      }

      id = R.id.view_img_bg;
      View viewImgBg = ViewBindings.findChildViewById(rootView, id);
      if (viewImgBg == null) {
        break missingId;
      }

      id = R.id.view_male;
      View viewMale = ViewBindings.findChildViewById(rootView, id);
      if (viewMale == null) {
        break missingId;
      }

      id = R.id.view_question;
      View viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // The stub can be found only while it has not yet been inflated. Inflating it removes it
      // from the hierarchy, so calling bind again afterwards would fail on this id.
      id = R.id.viewStub_animal_loading;
      ViewStub viewStubAnimalLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAnimalLoading == null) {
        break missingId;
      }

      // Reached only once every lookup is non-null. The cast assumes the layout's root is a
      // ConstraintLayout; passing any other view type throws a ClassCastException even though
      // every child was found.
      return new FragmentFaceAnalyseStartBinding((ConstraintLayout) rootView, adBanner, adInter,
          groupSkin, img, imgBack, imgChoseLeft, imgChoseRight, imgFemale, imgMale, ivSkinArrow,
          ivSkinAsian, ivSkinBlack, ivSkinLatin, ivSkinWhite, layoutLeftChose, layoutRightChose,
          pagImageViewLeftChose, pagImageViewLeftClickGuide, pagImageViewRightChose,
          pagImageViewRightClickGuide, pagView, pagViewLoading, progressBar, scanningView,
          tvChoseLeft, tvChoseRight, tvFemale, tvMale, tvProgress, tvQuestion, tvSkin, tvStep,
          tvTips, tvWait, viewFemale, viewImgBg, viewMale, viewQuestion, viewStubAnimalLoading);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // For an id these resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id, in lookup order, is reported. For example, if both ad_banner and
    // tv_wait are absent, the message names ad_banner alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
