/*
 * Binds the fragment_prop_store layout to the PropStoreBinding class: a ConstraintLayout root and
 * eight required children, including two RecyclerViews and a plain View. Both inflate overloads
 * end in bind, which searches for the children in declaration order. bind breaks out at the first
 * absent one and reports its resource name. The private constructor runs only after every lookup
 * succeeds, so callers can use any field without a null check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;

/** The views of fragment_prop_store, found once when the layout is bound. */
public final class PropStoreBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot hands back this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView goldButton;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final FrameLayout layoutGold;

  /**
   * Typed as plain View, so bind accepts a view of any class under pack_background and checks only
   * that it exists.
   */
  @NonNull
  public final View packBackground;

  @NonNull
  public final TextView packTitle;

  /**
   * packList and propList are both RecyclerViews with separate ids; the binding attaches no
   * adapter or layout manager to either.
   */
  @NonNull
  public final RecyclerView packList;

  @NonNull
  public final RecyclerView propList;

  private PropStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView goldButton, @NonNull TextView goldText, @NonNull FrameLayout layoutGold, @NonNull View packBackground, @NonNull TextView packTitle, @NonNull RecyclerView packList, @NonNull RecyclerView propList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.goldButton = goldButton;
    this.goldText = goldText;
    this.layoutGold = layoutGold;
    this.packBackground = packBackground;
    this.packTitle = packTitle;
    this.packList = packList;
    this.propList = propList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent.
    // The single add then happens in addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_prop_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropStoreBinding bind(@NonNull View rootView) {
    int id;
    // back_button is searched first and prop_list last. When several views are missing, only the
    // earliest one in this sequence is reported.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gold_button;
      ImageView goldButton = ViewBindings.findChildViewById(rootView, id);
      if (goldButton == null) {
        break missingId;
      }

      id = R.id.gold_text;
      TextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      FrameLayout layoutGold = ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      // A View local accepts any class, so this lookup can fail only by returning null, never by
      // ClassCastException.
      id = R.id.pack_background;
      View packBackground = ViewBindings.findChildViewById(rootView, id);
      if (packBackground == null) {
        break missingId;
      }

      id = R.id.pack_title;
      TextView packTitle = ViewBindings.findChildViewById(rootView, id);
      if (packTitle == null) {
        break missingId;
      }

      id = R.id.pack_list;
      RecyclerView packList = ViewBindings.findChildViewById(rootView, id);
      if (packList == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all eight children are non-null.
      id = R.id.prop_list;
      RecyclerView propList = ViewBindings.findChildViewById(rootView, id);
      if (propList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new PropStoreBinding((ConstraintLayout) rootView, backButton, goldButton, goldText, layoutGold, packBackground, packTitle, packList, propList);
    }
    // Only reachable by a break. For example, if gold_text is absent, the two button lookups
    // succeed, the third breaks, and the message ends with the gold_text resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
