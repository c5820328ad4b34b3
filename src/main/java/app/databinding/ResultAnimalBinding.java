/*
 * Binds the fragment_result_animal layout: a toolbar, a SwipeToLoadLayout, a RecyclerView, a
 * LoadMoreFooterLayout, two PAGViews, two ConstraintLayouts, a touch FrameLayout and two images,
 * all under a ConstraintLayout root. inflate creates the tree, and bind fetches all eleven
 * children by id in one pass, failing on the first that is absent, then wraps them with the root.
 * Fields are final, so the set of views is fixed for each instance; ResultInsStickerBinding binds
 * the same ids and types against a different layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovik.face.ui.view.LoadMoreFooterLayout;
import com.animalface.filter.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.MaterialToolbar;

import org.libpag.PAGView;

public final class ResultAnimalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final ImageView imgToTop;

  /**
   * Declared as ConstraintLayout, so the view under layout_scroll_guide must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout scrollGuideLayout;

  @NonNull
  public final FrameLayout touchLayout;

  @NonNull
  public final PAGView petPagView;

  @NonNull
  public final PAGView scrollGuidePagView;

  @NonNull
  public final ConstraintLayout petLayout;

  /**
   * Typed as the app's own footer class rather than a plain View; the layout must use that class
   * under swipe_load_more_footer for bind to succeed.
   */
  @NonNull
  public final LoadMoreFooterLayout loadMoreFooter;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the twelve views in the order bind passes them; two parameters share the type
   * ConstraintLayout and two share PAGView, so swapping a pair still compiles but stores the wrong
   * views.
   */
  public ResultAnimalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBgTop,
      @NonNull ImageView imgToTop, @NonNull ConstraintLayout scrollGuideLayout,
      @NonNull FrameLayout touchLayout, @NonNull PAGView petPagView,
      @NonNull PAGView scrollGuidePagView, @NonNull ConstraintLayout petLayout,
      @NonNull LoadMoreFooterLayout loadMoreFooter, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.imgBgTop = imgBgTop;
    this.imgToTop = imgToTop;
    this.scrollGuideLayout = scrollGuideLayout;
    this.touchLayout = touchLayout;
    this.petPagView = petPagView;
    this.scrollGuidePagView = scrollGuidePagView;
    this.petLayout = petLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; the view is added
    // to parent afterwards only when requested.
    View root = inflater.inflate(R.layout.fragment_result_animal, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultAnimalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order from img_bg_top to toolbar; e.g. if swipe_target and toolbar are
    // both missing, the block breaks at swipe_target and the message names that id.
    missingId: {
      id = R.id.img_bg_top;
      ImageView imgBgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.layout_scroll_guide;
      ConstraintLayout scrollGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideLayout == null) {
        break missingId;
      }

      id = R.id.layout_touch;
      FrameLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.pagView_pet;
      PAGView petPagView = ViewBindings.findChildViewById(rootView, id);
      if (petPagView == null) {
        break missingId;
      }

      id = R.id.pagView_scroll_guide;
      PAGView scrollGuidePagView = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuidePagView == null) {
        break missingId;
      }

      id = R.id.rl_pet;
      ConstraintLayout petLayout = ViewBindings.findChildViewById(rootView, id);
      if (petLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterLayout loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ResultAnimalBinding((ConstraintLayout) rootView, imgBgTop, imgToTop,
          scrollGuideLayout, touchLayout, petPagView, scrollGuidePagView, petLayout, loadMoreFooter,
          swipeTarget, swipeToLoadLayout, toolbar);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
