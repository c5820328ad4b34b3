/*
 * Keeps typed references to the nine required descendants of the fragment_details layout: images,
 * a scroll guide with its PAG view, the swipe-to-load parts, the list and a toolbar. Both inflate
 * overloads end in bind. bind looks up each id in turn and builds the holder only when all are
 * found; otherwise it throws, naming the first missing id. The references are final and set once,
 * so each holder is tied to a single inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovik.face.ui.view.LoadMoreFooterLayout;
import com.elrovik.face.ui.view.RefreshHeaderLayout;
import com.animalface.filter.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.MaterialToolbar;

import org.libpag.PAGView;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topBackgroundImage;

  @NonNull
  public final ImageView toTopImage;

  @NonNull
  public final ConstraintLayout scrollGuideLayout;

  @NonNull
  public final PAGView scrollGuidePagView;

  @NonNull
  public final LoadMoreFooterLayout loadMoreFooter;

  @NonNull
  public final RefreshHeaderLayout refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the views as given without validation; bind is the caller that guarantees none of them
   * is missing.
   */
  public DetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topBackgroundImage, @NonNull ImageView toTopImage,
      @NonNull ConstraintLayout scrollGuideLayout, @NonNull PAGView scrollGuidePagView,
      @NonNull LoadMoreFooterLayout loadMoreFooter, @NonNull RefreshHeaderLayout refreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.topBackgroundImage = topBackgroundImage;
    this.toTopImage = toTopImage;
    this.scrollGuideLayout = scrollGuideLayout;
    this.scrollGuidePagView = scrollGuidePagView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root's layout attributes have nothing to produce layout
   * params from and the root stays detached; whoever adds it later supplies the params.
   */
  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag stops the inflater from attaching the root, while a non-null parent still
    // lets it create matching layout params.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    // If this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each failed lookup leaves this block with id set to the view that was not found. For
    // example, a layout lacking only toolbar passes eight lookups and exits with id equal to
    // R.id.toolbar.
    missingId: {
      id = R.id.img_bg_top;
      ImageView topBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundImage == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView toTopImage = ViewBindings.findChildViewById(rootView, id);
      if (toTopImage == null) {
        break missingId;
      }

      id = R.id.layout_scroll_guide;
      ConstraintLayout scrollGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideLayout == null) {
        break missingId;
      }

      // This lookup uses the id pagView_scroll_guide, which bind resolves separately from the
      // layout_scroll_guide container above; both must exist.
      id = R.id.pagView_scroll_guide;
      PAGView scrollGuidePagView = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuidePagView == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterLayout loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderLayout refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all lookups passed.
      return new DetailsBinding((ConstraintLayout) rootView, topBackgroundImage, toTopImage,
          scrollGuideLayout, scrollGuidePagView, loadMoreFooter, refreshHeader, swipeTarget,
          swipeToLoadLayout, toolbar);
    }
    // Runs only after a break; the id is converted to its full resource name so the error
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
