/*
 * Keeps typed references to the views of the fragment_child_select_wall layout, so callers can
 * reach them without repeated id lookups. The inflate method builds the view tree and passes its
 * root to bind. bind looks up six required descendants in a fixed order and then either builds the
 * holder or throws, naming the first id it could not find. All fields are final and set once, so a
 * holder always reflects the tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import org.libpag.PAGView;

public final class ChildSelectWallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutScrollGuide;

  @NonNull
  public final PAGView pagViewScrollGuide;

  @NonNull
  public final LoadMoreFooterLayout swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeaderLayout swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout wallToLoadLayout;

  /**
   * Stores the references exactly as given and checks nothing itself, so bind is the only path
   * shown here that guarantees every view is present.
   */
  public ChildSelectWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutScrollGuide, @NonNull PAGView pagViewScrollGuide,
      @NonNull LoadMoreFooterLayout swipeLoadMoreFooter,
      @NonNull RefreshHeaderLayout swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout wallToLoadLayout) {
    this.rootView = rootView;
    this.layoutScrollGuide = layoutScrollGuide;
    this.pagViewScrollGuide = pagViewScrollGuide;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.wallToLoadLayout = wallToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSelectWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive the root's layout params
    // from parent without adding the root to it; attaching is then left to the next step.
    View root = inflater.inflate(R.layout.fragment_child_select_wall, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSelectWallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A break from this labeled block skips the constructor and leaves id at the missing view. For
    // example, if swipe_target is absent, the first four lookups succeed and id ends as
    // R.id.swipe_target.
    missingId: {
      id = R.id.layout_scroll_guide;
      ConstraintLayout layoutScrollGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollGuide == null) {
        break missingId;
      }

      id = R.id.pagViewScrollGuide;
      PAGView pagViewScrollGuide = ViewBindings.findChildViewById(rootView, id);
      if (pagViewScrollGuide == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterLayout swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderLayout swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.wall_to_load_layout;
      SwipeToLoadLayout wallToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallToLoadLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException after every lookup has succeeded.
      return new ChildSelectWallBinding((ConstraintLayout) rootView, layoutScrollGuide,
          pagViewScrollGuide, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          wallToLoadLayout);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // message reads like id/swipe_target rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
