/*
 * Binds fragment_analyse_result: a FrameLayout root and 94 required child views, stored in final
 * fields so callers reach them without repeated lookups. The inflate overloads build the tree and
 * pass its root to bind. bind searches for each child by id in one fixed sequence, alphabetical by
 * id name, and stops at the first that is absent. Only when every child is found does bind call
 * the private constructor, so no field of a returned binding is null. A missing child ends in a
 * NullPointerException naming its id, and a root of another class ends in a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.animalface.filter.R;
import com.elrovik.face.ui.view.GuideAnimView;

/** The views of fragment_analyse_result, found once when the layout is bound. */
public final class ResultLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the object getRoot returns; it is the view passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any class under back_button is accepted here. PropStoreBinding
   * requires an ImageView under the same id in its own layout.
   */
  @NonNull
  public final View backButton;

  /**
   * An ImageView, so bind rejects a view of another class under desc_arrow, unlike backButton,
   * which accepts any class.
   */
  @NonNull
  public final ImageView descArrow;

  /**
   * A TextView separate from tvDescription; the two come from distinct ids and both must be
   * present.
   */
  @NonNull
  public final TextView description;

  /**
   * expand0 to expand3 are plain Views, so only their presence is checked, not their class.
   */
  @NonNull
  public final View expand0;

  @NonNull
  public final View expand1;

  @NonNull
  public final View expand2;

  @NonNull
  public final View expand3;

  /**
   * A fifth plain View next to expand0 to expand3. Its id, expand_area, sorts after expand3, so
   * bind checks it after them.
   */
  @NonNull
  public final View expandArea;

  /**
   * ImageView found under expand_arrow. It is searched after expandArea and before guideAnim.
   */
  @NonNull
  public final ImageView expandArrow;

  /**
   * GuideAnimView is a view class of this program. bind checks only that a view of that class
   * exists under guide_anim and calls nothing on it.
   */
  @NonNull
  public final GuideAnimView guideAnim;

  /**
   * imgHead and imgLooksType are ImageViews found under img_head and img_looks_type; the binding
   * sets no image on either.
   */
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgLooksType;

  /**
   * The ProgressBars form three sets: progressAttribute1 to 3, progressOne, progressTwo and
   * progressThree, and progressView1 to 3. Each field is tied only to its own id.
   */
  @NonNull
  public final ProgressBar progressAttribute1;

  @NonNull
  public final ProgressBar progressAttribute2;

  @NonNull
  public final ProgressBar progressAttribute3;

  /**
   * Declared in alphabetical order of id name, which puts progressThree before progressTwo. The
   * constructor and bind follow the same order.
   */
  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressTwo;

  /**
   * progressView1 to 3 are the last ProgressBars looked up, just before the section ids.
   */
  @NonNull
  public final ProgressBar progressView1;

  @NonNull
  public final ProgressBar progressView2;

  @NonNull
  public final ProgressBar progressView3;

  /**
   * Each of the four sections, 0 to 3, has one ImageView arrow and nine plain View items numbered
   * 1 to 9; there is no item0 field.
   */
  @NonNull
  public final ImageView section0Arrow;

  /**
   * Section items are typed View, so any widget class under these ids passes the check in bind.
   */
  @NonNull
  public final View section0Item1;

  @NonNull
  public final View section0Item2;

  @NonNull
  public final View section0Item3;

  @NonNull
  public final View section0Item4;

  @NonNull
  public final View section0Item5;

  @NonNull
  public final View section0Item6;

  @NonNull
  public final View section0Item7;

  @NonNull
  public final View section0Item8;

  @NonNull
  public final View section0Item9;

  /**
   * Same arrow-plus-nine-items shape as section 0, under the section1_ ids.
   */
  @NonNull
  public final ImageView section1Arrow;

  @NonNull
  public final View section1Item1;

  @NonNull
  public final View section1Item2;

  @NonNull
  public final View section1Item3;

  @NonNull
  public final View section1Item4;

  @NonNull
  public final View section1Item5;

  @NonNull
  public final View section1Item6;

  @NonNull
  public final View section1Item7;

  @NonNull
  public final View section1Item8;

  @NonNull
  public final View section1Item9;

  /**
   * Section 2 repeats the shape: one ImageView arrow and nine plain View items.
   */
  @NonNull
  public final ImageView section2Arrow;

  @NonNull
  public final View section2Item1;

  @NonNull
  public final View section2Item2;

  @NonNull
  public final View section2Item3;

  @NonNull
  public final View section2Item4;

  @NonNull
  public final View section2Item5;

  @NonNull
  public final View section2Item6;

  @NonNull
  public final View section2Item7;

  @NonNull
  public final View section2Item8;

  @NonNull
  public final View section2Item9;

  /**
   * Section 3 is the last of the four; its ids are searched just before top_pager.
   */
  @NonNull
  public final ImageView section3Arrow;

  @NonNull
  public final View section3Item1;

  @NonNull
  public final View section3Item2;

  @NonNull
  public final View section3Item3;

  @NonNull
  public final View section3Item4;

  @NonNull
  public final View section3Item5;

  @NonNull
  public final View section3Item6;

  @NonNull
  public final View section3Item7;

  @NonNull
  public final View section3Item8;

  @NonNull
  public final View section3Item9;

  /**
   * A ViewPager2; the binding sets no adapter or any other state on it.
   */
  @NonNull
  public final ViewPager2 topPager;

  /**
   * tvAttribute1 to 3 and tvAttributeValue1 to 3 are six separate TextViews with six ids. bind
   * finds all three tvAttribute views before any tvAttributeValue view, because tv_attribute1
   * sorts before tv_attribute_value1.
   */
  @NonNull
  public final TextView tvAttribute1;

  @NonNull
  public final TextView tvAttribute2;

  @NonNull
  public final TextView tvAttribute3;

  @NonNull
  public final TextView tvAttributeValue1;

  @NonNull
  public final TextView tvAttributeValue2;

  @NonNull
  public final TextView tvAttributeValue3;

  /**
   * Distinct from description; both are required TextViews.
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * Eye, face, lip and nose each have three numbered TextViews, each with a matching Value
   * TextView. These are looked up in pairs such as tv_eye1 then tv_eye1_value, then tv_eye2.
   */
  @NonNull
  public final TextView tvEye1;

  @NonNull
  public final TextView tvEye1Value;

  @NonNull
  public final TextView tvEye2;

  @NonNull
  public final TextView tvEye2Value;

  @NonNull
  public final TextView tvEye3;

  @NonNull
  public final TextView tvEye3Value;

  @NonNull
  public final TextView tvFace1;

  @NonNull
  public final TextView tvFace1Value;

  @NonNull
  public final TextView tvFace2;

  @NonNull
  public final TextView tvFace2Value;

  @NonNull
  public final TextView tvFace3;

  @NonNull
  public final TextView tvFace3Value;

  @NonNull
  public final TextView tvLip1;

  @NonNull
  public final TextView tvLip1Value;

  @NonNull
  public final TextView tvLip2;

  @NonNull
  public final TextView tvLip2Value;

  @NonNull
  public final TextView tvLip3;

  @NonNull
  public final TextView tvLip3Value;

  /**
   * Sits between the lip and nose fields because tv_looks_type sorts after tv_lip3_value and
   * before tv_nose1.
   */
  @NonNull
  public final TextView tvLooksType;

  @NonNull
  public final TextView tvNose1;

  @NonNull
  public final TextView tvNose1Value;

  @NonNull
  public final TextView tvNose2;

  @NonNull
  public final TextView tvNose2Value;

  @NonNull
  public final TextView tvNose3;

  /**
   * Last field. Field order matches both the constructor's parameters and bind's lookup order.
   */
  @NonNull
  public final TextView tvNose3Value;

  /**
   * Private, so bind is the only caller. Many parameters share a type, View or TextView, so two
   * swapped arguments in bind's call would still compile while wiring fields to the wrong views.
   * Parameter order and argument order must therefore be kept equal.
   */
  private ResultLayoutBinding(@NonNull FrameLayout rootView, @NonNull View backButton, @NonNull ImageView descArrow, @NonNull TextView description, @NonNull View expand0, @NonNull View expand1, @NonNull View expand2, @NonNull View expand3, @NonNull View expandArea, @NonNull ImageView expandArrow, @NonNull GuideAnimView guideAnim, @NonNull ImageView imgHead, @NonNull ImageView imgLooksType, @NonNull ProgressBar progressAttribute1, @NonNull ProgressBar progressAttribute2, @NonNull ProgressBar progressAttribute3, @NonNull ProgressBar progressOne, @NonNull ProgressBar progressThree, @NonNull ProgressBar progressTwo, @NonNull ProgressBar progressView1, @NonNull ProgressBar progressView2, @NonNull ProgressBar progressView3, @NonNull ImageView section0Arrow, @NonNull View section0Item1, @NonNull View section0Item2, @NonNull View section0Item3, @NonNull View section0Item4, @NonNull View section0Item5, @NonNull View section0Item6, @NonNull View section0Item7, @NonNull View section0Item8, @NonNull View section0Item9, @NonNull ImageView section1Arrow, @NonNull View section1Item1, @NonNull View section1Item2, @NonNull View section1Item3, @NonNull View section1Item4, @NonNull View section1Item5, @NonNull View section1Item6, @NonNull View section1Item7, @NonNull View section1Item8, @NonNull View section1Item9, @NonNull ImageView section2Arrow, @NonNull View section2Item1, @NonNull View section2Item2, @NonNull View section2Item3, @NonNull View section2Item4, @NonNull View section2Item5, @NonNull View section2Item6, @NonNull View section2Item7, @NonNull View section2Item8, @NonNull View section2Item9, @NonNull ImageView section3Arrow, @NonNull View section3Item1, @NonNull View section3Item2, @NonNull View section3Item3, @NonNull View section3Item4, @NonNull View section3Item5, @NonNull View section3Item6, @NonNull View section3Item7, @NonNull View section3Item8, @NonNull View section3Item9, @NonNull ViewPager2 topPager, @NonNull TextView tvAttribute1, @NonNull TextView tvAttribute2, @NonNull TextView tvAttribute3, @NonNull TextView tvAttributeValue1, @NonNull TextView tvAttributeValue2, @NonNull TextView tvAttributeValue3, @NonNull TextView tvDescription, @NonNull TextView tvEye1, @NonNull TextView tvEye1Value, @NonNull TextView tvEye2, @NonNull TextView tvEye2Value, @NonNull TextView tvEye3, @NonNull TextView tvEye3Value, @NonNull TextView tvFace1, @NonNull TextView tvFace1Value, @NonNull TextView tvFace2, @NonNull TextView tvFace2Value, @NonNull TextView tvFace3, @NonNull TextView tvFace3Value, @NonNull TextView tvLip1, @NonNull TextView tvLip1Value, @NonNull TextView tvLip2, @NonNull TextView tvLip2Value, @NonNull TextView tvLip3, @NonNull TextView tvLip3Value, @NonNull TextView tvLooksType, @NonNull TextView tvNose1, @NonNull TextView tvNose1Value, @NonNull TextView tvNose2, @NonNull TextView tvNose2Value, @NonNull TextView tvNose3, @NonNull TextView tvNose3Value) {
    // Each assignment stores one reference. The views stay part of the view tree, and the binding
    // keeps them reachable for as long as it is held.
    this.rootView = rootView;
    this.backButton = backButton;
    this.descArrow = descArrow;
    this.description = description;
    this.expand0 = expand0;
    this.expand1 = expand1;
    this.expand2 = expand2;
    this.expand3 = expand3;
    this.expandArea = expandArea;
    this.expandArrow = expandArrow;
    this.guideAnim = guideAnim;
    this.imgHead = imgHead;
    this.imgLooksType = imgLooksType;
    this.progressAttribute1 = progressAttribute1;
    this.progressAttribute2 = progressAttribute2;
    this.progressAttribute3 = progressAttribute3;
    this.progressOne = progressOne;
    this.progressThree = progressThree;
    this.progressTwo = progressTwo;
    this.progressView1 = progressView1;
    this.progressView2 = progressView2;
    this.progressView3 = progressView3;
    this.section0Arrow = section0Arrow;
    this.section0Item1 = section0Item1;
    this.section0Item2 = section0Item2;
    this.section0Item3 = section0Item3;
    this.section0Item4 = section0Item4;
    this.section0Item5 = section0Item5;
    this.section0Item6 = section0Item6;
    this.section0Item7 = section0Item7;
    this.section0Item8 = section0Item8;
    this.section0Item9 = section0Item9;
    this.section1Arrow = section1Arrow;
    this.section1Item1 = section1Item1;
    this.section1Item2 = section1Item2;
    this.section1Item3 = section1Item3;
    this.section1Item4 = section1Item4;
    this.section1Item5 = section1Item5;
    this.section1Item6 = section1Item6;
    this.section1Item7 = section1Item7;
    this.section1Item8 = section1Item8;
    this.section1Item9 = section1Item9;
    this.section2Arrow = section2Arrow;
    this.section2Item1 = section2Item1;
    this.section2Item2 = section2Item2;
    this.section2Item3 = section2Item3;
    this.section2Item4 = section2Item4;
    this.section2Item5 = section2Item5;
    this.section2Item6 = section2Item6;
    this.section2Item7 = section2Item7;
    this.section2Item8 = section2Item8;
    this.section2Item9 = section2Item9;
    this.section3Arrow = section3Arrow;
    this.section3Item1 = section3Item1;
    this.section3Item2 = section3Item2;
    this.section3Item3 = section3Item3;
    this.section3Item4 = section3Item4;
    this.section3Item5 = section3Item5;
    this.section3Item6 = section3Item6;
    this.section3Item7 = section3Item7;
    this.section3Item8 = section3Item8;
    this.section3Item9 = section3Item9;
    this.topPager = topPager;
    this.tvAttribute1 = tvAttribute1;
    this.tvAttribute2 = tvAttribute2;
    this.tvAttribute3 = tvAttribute3;
    this.tvAttributeValue1 = tvAttributeValue1;
    this.tvAttributeValue2 = tvAttributeValue2;
    this.tvAttributeValue3 = tvAttributeValue3;
    this.tvDescription = tvDescription;
    this.tvEye1 = tvEye1;
    this.tvEye1Value = tvEye1Value;
    this.tvEye2 = tvEye2;
    this.tvEye2Value = tvEye2Value;
    this.tvEye3 = tvEye3;
    this.tvEye3Value = tvEye3Value;
    this.tvFace1 = tvFace1;
    this.tvFace1Value = tvFace1Value;
    this.tvFace2 = tvFace2;
    this.tvFace2Value = tvFace2Value;
    this.tvFace3 = tvFace3;
    this.tvFace3Value = tvFace3Value;
    this.tvLip1 = tvLip1;
    this.tvLip1Value = tvLip1Value;
    this.tvLip2 = tvLip2;
    this.tvLip2Value = tvLip2Value;
    this.tvLip3 = tvLip3;
    this.tvLip3Value = tvLip3Value;
    this.tvLooksType = tvLooksType;
    this.tvNose1 = tvNose1;
    this.tvNose1Value = tvNose1Value;
    this.tvNose2 = tvNose2;
    this.tvNose2Value = tvNose2Value;
    this.tvNose3 = tvNose3;
    this.tvNose3Value = tvNose3Value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; no view is created.
    return rootView;
  }

  @NonNull
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so no layout params are generated for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater but false for attaching lets it create layout params suited to
    // parent while leaving the add to the explicit addView. With attachToParent true and a null
    // parent, addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.fragment_analyse_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads reach bind, so its checks apply to every tree they inflate.
    return bind(root);
  }

  @NonNull
  public static ResultLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is the one value carried out of the labeled block
    // when a break jumps to the error path.
    int id;
    // Every lookup follows one pattern: store the id, search beneath the root, break on null. The
    // first absent view ends the search. For example, if guide_anim is missing, the nine lookups
    // before it succeed, the tenth breaks, and the error names guide_anim.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the views beneath the root, not the root itself. A root that is
      // not a ViewGroup has no children, so this first lookup would already break.
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.desc_arrow;
      // A view found under this id but of a class other than ImageView throws ClassCastException
      // at this assignment instead of taking the break.
      ImageView descArrow = ViewBindings.findChildViewById(rootView, id);
      if (descArrow == null) {
        break missingId;
      }

      id = R.id.description;
      // description and tv_description are separate ids; finding one does not satisfy the other.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expand0;
      // Plain View locals accept any class, so for expand0 through expand_area the lookup can fail
      // only by returning null.
      View expand0 = ViewBindings.findChildViewById(rootView, id);
      if (expand0 == null) {
        break missingId;
      }

      id = R.id.expand1;
      View expand1 = ViewBindings.findChildViewById(rootView, id);
      if (expand1 == null) {
        break missingId;
      }

      id = R.id.expand2;
      View expand2 = ViewBindings.findChildViewById(rootView, id);
      if (expand2 == null) {
        break missingId;
      }

      id = R.id.expand3;
      View expand3 = ViewBindings.findChildViewById(rootView, id);
      if (expand3 == null) {
        break missingId;
      }

      id = R.id.expand_area;
      View expandArea = ViewBindings.findChildViewById(rootView, id);
      if (expandArea == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.guide_anim;
      // The assignment casts to GuideAnimView, so a view of another class under guide_anim throws
      // ClassCastException here.
      GuideAnimView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_looks_type;
      ImageView imgLooksType = ViewBindings.findChildViewById(rootView, id);
      if (imgLooksType == null) {
        break missingId;
      }

      id = R.id.progress_attribute1;
      ProgressBar progressAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (progressAttribute1 == null) {
        break missingId;
      }

      id = R.id.progress_attribute2;
      ProgressBar progressAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (progressAttribute2 == null) {
        break missingId;
      }

      id = R.id.progress_attribute3;
      ProgressBar progressAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (progressAttribute3 == null) {
        break missingId;
      }

      id = R.id.progress_one;
      // progress_one, progress_three and progress_two are checked in that order. If both
      // progress_two and progress_three are missing, the error names progress_three.
      ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = R.id.progress_three;
      ProgressBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = R.id.progress_two;
      ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = R.id.progress_view1;
      ProgressBar progressView1 = ViewBindings.findChildViewById(rootView, id);
      if (progressView1 == null) {
        break missingId;
      }

      id = R.id.progress_view2;
      ProgressBar progressView2 = ViewBindings.findChildViewById(rootView, id);
      if (progressView2 == null) {
        break missingId;
      }

      id = R.id.progress_view3;
      ProgressBar progressView3 = ViewBindings.findChildViewById(rootView, id);
      if (progressView3 == null) {
        break missingId;
      }

      id = R.id.section0_arrow;
      // Sections are searched 0 to 3, with the arrow first and then items 1 to 9, since
      // section0_arrow sorts before section0_item1. A missing arrow stops the search before any of
      // that section's items.
      ImageView section0Arrow = ViewBindings.findChildViewById(rootView, id);
      if (section0Arrow == null) {
        break missingId;
      }

      id = R.id.section0_item1;
      View section0Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item1 == null) {
        break missingId;
      }

      id = R.id.section0_item2;
      View section0Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item2 == null) {
        break missingId;
      }

      id = R.id.section0_item3;
      View section0Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item3 == null) {
        break missingId;
      }

      id = R.id.section0_item4;
      View section0Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item4 == null) {
        break missingId;
      }

      id = R.id.section0_item5;
      View section0Item5 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item5 == null) {
        break missingId;
      }

      id = R.id.section0_item6;
      View section0Item6 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item6 == null) {
        break missingId;
      }

      id = R.id.section0_item7;
      View section0Item7 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item7 == null) {
        break missingId;
      }

      id = R.id.section0_item8;
      View section0Item8 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item8 == null) {
        break missingId;
      }

      id = R.id.section0_item9;
      View section0Item9 = ViewBindings.findChildViewById(rootView, id);
      if (section0Item9 == null) {
        break missingId;
      }

      id = R.id.section1_arrow;
      ImageView section1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (section1Arrow == null) {
        break missingId;
      }

      id = R.id.section1_item1;
      View section1Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item1 == null) {
        break missingId;
      }

      id = R.id.section1_item2;
      View section1Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item2 == null) {
        break missingId;
      }

      id = R.id.section1_item3;
      View section1Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item3 == null) {
        break missingId;
      }

      // Worked example: if section1_item4 is the only missing view, 35 lookups succeed first.
      // These are the 21 views through progress_view3, the 10 of section 0, section1_arrow and
      // items 1 to 3. The 36th lookup breaks.
      id = R.id.section1_item4;
      View section1Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item4 == null) {
        break missingId;
      }

      id = R.id.section1_item5;
      View section1Item5 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item5 == null) {
        break missingId;
      }

      id = R.id.section1_item6;
      View section1Item6 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item6 == null) {
        break missingId;
      }

      id = R.id.section1_item7;
      View section1Item7 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item7 == null) {
        break missingId;
      }

      id = R.id.section1_item8;
      View section1Item8 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item8 == null) {
        break missingId;
      }

      id = R.id.section1_item9;
      View section1Item9 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item9 == null) {
        break missingId;
      }

      id = R.id.section2_arrow;
      // Section 2 begins only after all ten section 1 views are found.
      ImageView section2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (section2Arrow == null) {
        break missingId;
      }

      id = R.id.section2_item1;
      View section2Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item1 == null) {
        break missingId;
      }

      id = R.id.section2_item2;
      View section2Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item2 == null) {
        break missingId;
      }

      id = R.id.section2_item3;
      View section2Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item3 == null) {
        break missingId;
      }

      id = R.id.section2_item4;
      View section2Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item4 == null) {
        break missingId;
      }

      id = R.id.section2_item5;
      View section2Item5 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item5 == null) {
        break missingId;
      }

      id = R.id.section2_item6;
      View section2Item6 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item6 == null) {
        break missingId;
      }

      id = R.id.section2_item7;
      View section2Item7 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item7 == null) {
        break missingId;
      }

      id = R.id.section2_item8;
      View section2Item8 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item8 == null) {
        break missingId;
      }

      id = R.id.section2_item9;
      View section2Item9 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item9 == null) {
        break missingId;
      }

      id = R.id.section3_arrow;
      // Section 3 begins here; its nine items are the last plain View locals in bind.
      ImageView section3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (section3Arrow == null) {
        break missingId;
      }

      id = R.id.section3_item1;
      View section3Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item1 == null) {
        break missingId;
      }

      id = R.id.section3_item2;
      View section3Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item2 == null) {
        break missingId;
      }

      id = R.id.section3_item3;
      View section3Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item3 == null) {
        break missingId;
      }

      id = R.id.section3_item4;
      View section3Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item4 == null) {
        break missingId;
      }

      id = R.id.section3_item5;
      View section3Item5 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item5 == null) {
        break missingId;
      }

      id = R.id.section3_item6;
      View section3Item6 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item6 == null) {
        break missingId;
      }

      id = R.id.section3_item7;
      View section3Item7 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item7 == null) {
        break missingId;
      }

      id = R.id.section3_item8;
      View section3Item8 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item8 == null) {
        break missingId;
      }

      id = R.id.section3_item9;
      View section3Item9 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item9 == null) {
        break missingId;
      }

      id = R.id.top_pager;
      // top_pager sorts after every section id, so it is searched only once all 40 section views
      // are found.
      ViewPager2 topPager = ViewBindings.findChildViewById(rootView, id);
      if (topPager == null) {
        break missingId;
      }

      id = R.id.tv_attribute1;
      // The three tv_attribute lookups run before the three tv_attribute_value lookups.
      TextView tvAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute1 == null) {
        break missingId;
      }

      id = R.id.tv_attribute2;
      TextView tvAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute2 == null) {
        break missingId;
      }

      id = R.id.tv_attribute3;
      TextView tvAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute3 == null) {
        break missingId;
      }

      id = R.id.tv_attribute_value1;
      TextView tvAttributeValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue1 == null) {
        break missingId;
      }

      id = R.id.tv_attribute_value2;
      TextView tvAttributeValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue2 == null) {
        break missingId;
      }

      id = R.id.tv_attribute_value3;
      TextView tvAttributeValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue3 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // Found after the attribute values and before the eye group.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_eye1;
      // Each eye, face, lip and nose TextView is followed at once by its _value partner. A missing
      // partner is reported before the next numbered view is searched.
      TextView tvEye1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEye1 == null) {
        break missingId;
      }

      id = R.id.tv_eye1_value;
      TextView tvEye1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvEye1Value == null) {
        break missingId;
      }

      id = R.id.tv_eye2;
      TextView tvEye2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEye2 == null) {
        break missingId;
      }

      id = R.id.tv_eye2_value;
      TextView tvEye2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvEye2Value == null) {
        break missingId;
      }

      id = R.id.tv_eye3;
      TextView tvEye3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEye3 == null) {
        break missingId;
      }

      id = R.id.tv_eye3_value;
      TextView tvEye3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvEye3Value == null) {
        break missingId;
      }

      id = R.id.tv_face1;
      TextView tvFace1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFace1 == null) {
        break missingId;
      }

      id = R.id.tv_face1_value;
      TextView tvFace1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvFace1Value == null) {
        break missingId;
      }

      id = R.id.tv_face2;
      TextView tvFace2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFace2 == null) {
        break missingId;
      }

      id = R.id.tv_face2_value;
      TextView tvFace2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvFace2Value == null) {
        break missingId;
      }

      id = R.id.tv_face3;
      TextView tvFace3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFace3 == null) {
        break missingId;
      }

      id = R.id.tv_face3_value;
      TextView tvFace3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvFace3Value == null) {
        break missingId;
      }

      id = R.id.tv_lip1;
      TextView tvLip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLip1 == null) {
        break missingId;
      }

      id = R.id.tv_lip1_value;
      TextView tvLip1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvLip1Value == null) {
        break missingId;
      }

      id = R.id.tv_lip2;
      TextView tvLip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLip2 == null) {
        break missingId;
      }

      id = R.id.tv_lip2_value;
      TextView tvLip2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvLip2Value == null) {
        break missingId;
      }

      id = R.id.tv_lip3;
      TextView tvLip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLip3 == null) {
        break missingId;
      }

      id = R.id.tv_lip3_value;
      TextView tvLip3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvLip3Value == null) {
        break missingId;
      }

      id = R.id.tv_looks_type;
      // tv_looks_type sorts between tv_lip3_value and tv_nose1, so it breaks the run of pairs.
      TextView tvLooksType = ViewBindings.findChildViewById(rootView, id);
      if (tvLooksType == null) {
        break missingId;
      }

      id = R.id.tv_nose1;
      // The nose pairs are the final group; a missing one is reported only when every earlier view
      // exists.
      TextView tvNose1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNose1 == null) {
        break missingId;
      }

      id = R.id.tv_nose1_value;
      TextView tvNose1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvNose1Value == null) {
        break missingId;
      }

      id = R.id.tv_nose2;
      TextView tvNose2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNose2 == null) {
        break missingId;
      }

      id = R.id.tv_nose2_value;
      TextView tvNose2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvNose2Value == null) {
        break missingId;
      }

      id = R.id.tv_nose3;
      TextView tvNose3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNose3 == null) {
        break missingId;
      }

      id = R.id.tv_nose3_value;
      TextView tvNose3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvNose3Value == null) {
        // Last check. Once it passes, every local is non-null.
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The cast to FrameLayout happens
      // only after all 94 lookups, so a wrong root class is reported only when every child exists.
      return new ResultLayoutBinding((FrameLayout) rootView, backButton, descArrow, description, expand0, expand1, expand2, expand3, expandArea, expandArrow, guideAnim, imgHead, imgLooksType, progressAttribute1, progressAttribute2, progressAttribute3, progressOne, progressThree, progressTwo, progressView1, progressView2, progressView3, section0Arrow, section0Item1, section0Item2, section0Item3, section0Item4, section0Item5, section0Item6, section0Item7, section0Item8, section0Item9, section1Arrow, section1Item1, section1Item2, section1Item3, section1Item4, section1Item5, section1Item6, section1Item7, section1Item8, section1Item9, section2Arrow, section2Item1, section2Item2, section2Item3, section2Item4, section2Item5, section2Item6, section2Item7, section2Item8, section2Item9, section3Arrow, section3Item1, section3Item2, section3Item3, section3Item4, section3Item5, section3Item6, section3Item7, section3Item8, section3Item9, topPager, tvAttribute1, tvAttribute2, tvAttribute3, tvAttributeValue1, tvAttributeValue2, tvAttributeValue3, tvDescription, tvEye1, tvEye1Value, tvEye2, tvEye2Value, tvEye3, tvEye3Value, tvFace1, tvFace1Value, tvFace2, tvFace2Value, tvFace3, tvFace3Value, tvLip1, tvLip1Value, tvLip2, tvLip2Value, tvLip3, tvLip3Value, tvLooksType, tvNose1, tvNose1Value, tvNose2, tvNose2Value, tvNose3, tvNose3Value);
    }
    // Reached only by a break. getResourceName turns id into a full name of the form
    // package:type/entry, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException when inflating or binding, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
