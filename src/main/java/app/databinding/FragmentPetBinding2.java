/*
 * Holds typed references to the views of the fragment_pet layout so callers reach them without
 * repeated lookups. The inflate methods build the view tree from R.layout.fragment_pet, optionally
 * attach it to a parent, and pass the root to bind. bind finds each of the thirty-two children by
 * its R.id and builds the binding only when every one is present; otherwise it throws. All fields
 * are final and set once in the constructor, so a binding always reflects the single tree it was
 * bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovik.face.ui.view.ScrollHRecyclerView;
import com.animalface.filter.R;

import org.libpag.PAGView;

/**
 * Implements ViewBinding so code that only knows the interface can still obtain the root through
 * getRoot.
 */
public final class FragmentPetBinding2 implements ViewBinding {
  /**
   * The top of the inflated tree: the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ImageView fields from here through imgVip are resolved in bind in the same order as they
   * are declared.
   */
  @NonNull
  public final ImageView imgCountdownCompleted;

  @NonNull
  public final ImageView imgEditName;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgLeftMore;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgPack;

  @NonNull
  public final ImageView imgPackBack;

  @NonNull
  public final ImageView imgPetHead;

  @NonNull
  public final ImageView imgRightMore;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final ImageView imgTiming;

  @NonNull
  public final ImageView imgVip;

  /**
   * Nested ConstraintLayouts inside the root, looked up by layout_gold, layout_level and
   * layout_name.
   */
  @NonNull
  public final ConstraintLayout layoutGold;

  @NonNull
  public final ConstraintLayout layoutLevel;

  @NonNull
  public final ConstraintLayout layoutName;

  /**
   * PAGView children from the org.libpag library; there are seven, each looked up by its own id.
   */
  @NonNull
  public final PAGView pagViewAddGold;

  @NonNull
  public final PAGView pagViewCountdownCompleted;

  @NonNull
  public final PAGView pagViewLevelUp;

  @NonNull
  public final PAGView pagViewPackBubble;

  @NonNull
  public final PAGView pagViewPet;

  @NonNull
  public final PAGView pagViewPetStatusBubble;

  @NonNull
  public final PAGView pagViewPropUse;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as ScrollHRecyclerView, so the views with ids rv_pack_2 and rv_pack_3 must be of that
   * class or a subclass.
   */
  @NonNull
  public final ScrollHRecyclerView rvPack2;

  @NonNull
  public final ScrollHRecyclerView rvPack3;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSec;

  /**
   * Kept as plain View, so any view class with these ids is accepted.
   */
  @NonNull
  public final View viewChange;

  @NonNull
  public final View viewPet;

  /**
   * Performs no null checks of its own, so a caller other than bind must pass non-null views in
   * exactly this parameter order; many parameters share a type, so swapped arguments would still
   * compile.
   */
  public FragmentPetBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCountdownCompleted, @NonNull ImageView imgEditName,
      @NonNull ImageView imgGold, @NonNull ImageView imgLeftMore, @NonNull ImageView imgLevel,
      @NonNull ImageView imgPack, @NonNull ImageView imgPackBack, @NonNull ImageView imgPetHead,
      @NonNull ImageView imgRightMore, @NonNull ImageView imgShop, @NonNull ImageView imgTiming,
      @NonNull ImageView imgVip, @NonNull ConstraintLayout layoutGold,
      @NonNull ConstraintLayout layoutLevel, @NonNull ConstraintLayout layoutName,
      @NonNull PAGView pagViewAddGold, @NonNull PAGView pagViewCountdownCompleted,
      @NonNull PAGView pagViewLevelUp, @NonNull PAGView pagViewPackBubble, @NonNull PAGView pagViewPet,
      @NonNull PAGView pagViewPetStatusBubble, @NonNull PAGView pagViewPropUse,
      @NonNull ProgressBar progressBar, @NonNull ScrollHRecyclerView rvPack2,
      @NonNull ScrollHRecyclerView rvPack3, @NonNull TextView tvGold, @NonNull TextView tvLevel,
      @NonNull TextView tvMin, @NonNull TextView tvName, @NonNull TextView tvSec,
      @NonNull View viewChange, @NonNull View viewPet) {
    this.rootView = rootView;
    this.imgCountdownCompleted = imgCountdownCompleted;
    this.imgEditName = imgEditName;
    this.imgGold = imgGold;
    this.imgLeftMore = imgLeftMore;
    this.imgLevel = imgLevel;
    this.imgPack = imgPack;
    this.imgPackBack = imgPackBack;
    this.imgPetHead = imgPetHead;
    this.imgRightMore = imgRightMore;
    this.imgShop = imgShop;
    this.imgTiming = imgTiming;
    this.imgVip = imgVip;
    this.layoutGold = layoutGold;
    this.layoutLevel = layoutLevel;
    this.layoutName = layoutName;
    this.pagViewAddGold = pagViewAddGold;
    this.pagViewCountdownCompleted = pagViewCountdownCompleted;
    this.pagViewLevelUp = pagViewLevelUp;
    this.pagViewPackBubble = pagViewPackBubble;
    this.pagViewPet = pagViewPet;
    this.pagViewPetStatusBubble = pagViewPetStatusBubble;
    this.pagViewPropUse = pagViewPropUse;
    this.progressBar = progressBar;
    this.rvPack2 = rvPack2;
    this.rvPack3 = rvPack3;
    this.tvGold = tvGold;
    this.tvLevel = tvLevel;
    this.tvMin = tvMin;
    this.tvName = tvName;
    this.tvSec = tvSec;
    this.viewChange = viewChange;
    this.viewPet = viewPet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, not any parent it may have been attached to.
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false defers
    // attachment; the root, not the parent, is therefore what goes to bind.
    View root = inflater.inflate(R.layout.fragment_pet, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not resolve the children; bind does, and throws if any required id is
    // absent from the layout.
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block is left early only when a lookup returns null, with id still holding the
    // id that failed; a successful pass returns from inside it, so code after the block runs only
    // on failure.
    missingId: {
      // Example: if img_gold is absent, the first two lookups succeed, id becomes R.id.img_gold,
      // the null check breaks out, and that name is reported; ids after it are never checked.
      id = R.id.img_countdown_completed;
      // findChildViewById searches beneath rootView and returns null when no match exists, which
      // the null check turns into the failure path.
      ImageView imgCountdownCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgCountdownCompleted == null) {
        break missingId;
      }

      id = R.id.img_edit_name;
      ImageView imgEditName = ViewBindings.findChildViewById(rootView, id);
      if (imgEditName == null) {
        break missingId;
      }

      id = R.id.img_gold;
      ImageView imgGold = ViewBindings.findChildViewById(rootView, id);
      if (imgGold == null) {
        break missingId;
      }

      id = R.id.img_left_more;
      ImageView imgLeftMore = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftMore == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_pack;
      ImageView imgPack = ViewBindings.findChildViewById(rootView, id);
      if (imgPack == null) {
        break missingId;
      }

      id = R.id.img_pack_back;
      ImageView imgPackBack = ViewBindings.findChildViewById(rootView, id);
      if (imgPackBack == null) {
        break missingId;
      }

      id = R.id.img_pet_head;
      ImageView imgPetHead = ViewBindings.findChildViewById(rootView, id);
      if (imgPetHead == null) {
        break missingId;
      }

      id = R.id.img_right_more;
      ImageView imgRightMore = ViewBindings.findChildViewById(rootView, id);
      if (imgRightMore == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = ViewBindings.findChildViewById(rootView, id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.img_timing;
      ImageView imgTiming = ViewBindings.findChildViewById(rootView, id);
      if (imgTiming == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      // The assignment is unchecked, so a view with this id that is not a ConstraintLayout would
      // fail here with a ClassCastException rather than on the null path.
      ConstraintLayout layoutGold = ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.layout_level;
      ConstraintLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_name;
      ConstraintLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.pagView_add_gold;
      PAGView pagViewAddGold = ViewBindings.findChildViewById(rootView, id);
      if (pagViewAddGold == null) {
        break missingId;
      }

      id = R.id.pagView_countdown_completed;
      PAGView pagViewCountdownCompleted = ViewBindings.findChildViewById(rootView, id);
      if (pagViewCountdownCompleted == null) {
        break missingId;
      }

      id = R.id.pagView_levelUp;
      PAGView pagViewLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (pagViewLevelUp == null) {
        break missingId;
      }

      id = R.id.pagView_pack_bubble;
      PAGView pagViewPackBubble = ViewBindings.findChildViewById(rootView, id);
      if (pagViewPackBubble == null) {
        break missingId;
      }

      // This id follows the camel-case resource name pagViewPet, unlike the underscore names
      // around it.
      id = R.id.pagViewPet;
      PAGView pagViewPet = ViewBindings.findChildViewById(rootView, id);
      if (pagViewPet == null) {
        break missingId;
      }

      id = R.id.pagView_pet_status_bubble;
      PAGView pagViewPetStatusBubble = ViewBindings.findChildViewById(rootView, id);
      if (pagViewPetStatusBubble == null) {
        break missingId;
      }

      id = R.id.pagView_prop_use;
      PAGView pagViewPropUse = ViewBindings.findChildViewById(rootView, id);
      if (pagViewPropUse == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_pack_2;
      ScrollHRecyclerView rvPack2 = ViewBindings.findChildViewById(rootView, id);
      if (rvPack2 == null) {
        break missingId;
      }

      id = R.id.rv_pack_3;
      ScrollHRecyclerView rvPack3 = ViewBindings.findChildViewById(rootView, id);
      if (rvPack3 == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.view_change;
      View viewChange = ViewBindings.findChildViewById(rootView, id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.view_pet;
      View viewPet = ViewBindings.findChildViewById(rootView, id);
      if (viewPet == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree whose root is another view class
      // throws ClassCastException here.
      return new FragmentPetBinding2((ConstraintLayout) rootView, imgCountdownCompleted,
          imgEditName, imgGold, imgLeftMore, imgLevel, imgPack, imgPackBack, imgPetHead,
          imgRightMore, imgShop, imgTiming, imgVip, layoutGold, layoutLevel, layoutName,
          pagViewAddGold, pagViewCountdownCompleted, pagViewLevelUp, pagViewPackBubble, pagViewPet,
          pagViewPetStatusBubble, pagViewPropUse, progressBar, rvPack2, rvPack3, tvGold, tvLevel,
          tvMin, tvName, tvSec, viewChange, viewPet);
    }
    // getResourceName returns the name in package:type/entry form, which gives a readable message
    // in place of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
