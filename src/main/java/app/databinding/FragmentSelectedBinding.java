/*
 * Binds fragment_selected: a ConstraintLayout root with seven required children, among them a
 * SwipeRefreshLayout, a RecyclerView, a nested ConstraintLayout and a PAGView from libpag. The
 * inflate overloads produce the tree and pass its root to bind. bind searches for the children one
 * at a time in a fixed sequence and stops at the first missing one, throwing with its resource
 * name. It constructs the binding only when all seven are found, so every field of a returned
 * binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;
import org.libpag.PAGView;

/** The views of fragment_selected, found once when the layout is bound. */
public final class FragmentSelectedBinding implements ViewBinding {
  /**
   * Outer root of the tree and the value of getRoot. It is distinct from conVipToSub, which is
   * another ConstraintLayout found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final ConstraintLayout conVipToSub;

  @NonNull
  public final ImageView ivVipClose;

  @NonNull
  public final FrameLayout layoutScrollGuide;

  /**
   * A libpag view; bind requires it like every other child, so a layout without
   * pagView_scroll_guide fails at bind time rather than when the field is first used.
   */
  @NonNull
  public final PAGView pagViewScrollGuide;

  /**
   * Private so that only bind, after its null checks, can create a binding.
   */
  private FragmentSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView imgToTop, @NonNull ConstraintLayout conVipToSub, @NonNull ImageView ivVipClose, @NonNull FrameLayout layoutScrollGuide, @NonNull PAGView pagViewScrollGuide) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.imgToTop = imgToTop;
    this.conVipToSub = conVipToSub;
    this.ivVipClose = ivVipClose;
    this.layoutScrollGuide = layoutScrollGuide;
    this.pagViewScrollGuide = pagViewScrollGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater create layout params for parent while leaving
    // the add to addView below. addView throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from swipe_refresh_layout to pagView_scroll_guide. The first that returns null
    // breaks out with its id still in id, so only that view is reported and the rest are not
    // searched.
    missingId: {
      id = R.id.swipe_refresh_layout;
      // Assigning to a typed local checks the found view's class. A view with this id but of
      // another class throws ClassCastException here instead of taking the missing-id path.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.con_vip_to_sub;
      ConstraintLayout conVipToSub = ViewBindings.findChildViewById(rootView, id);
      if (conVipToSub == null) {
        break missingId;
      }

      id = R.id.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      id = R.id.layout_scroll_guide;
      FrameLayout layoutScrollGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollGuide == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, pagView_scroll_guide; the field name is its
      // camel-case form.
      id = R.id.pagView_scroll_guide;
      PAGView pagViewScrollGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagViewScrollGuide == null) {
        break missingId;
      }

      // All seven children are non-null at this point. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSelectedBinding((ConstraintLayout) rootView, swipeRefreshLayout, recyclerView, imgToTop, conVipToSub, ivVipClose, layoutScrollGuide, pagViewScrollGuide);
    }
    // Reached only by a break. The message names the first missing view, for example the
    // iv_vip_close id if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
