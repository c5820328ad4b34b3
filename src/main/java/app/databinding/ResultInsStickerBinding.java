/*
 * Binds the fragment_result_ins_sticker layout with the same eleven child ids and view types as
 * ResultAnimalBinding, so the two expose identical field names and types. inflate builds the tree,
 * bind fetches every child by id in one pass and stops at the first absent one, and the
 * constructor stores them alongside the ConstraintLayout root. Fields are final and set once, so
 * binding another view tree needs a new instance.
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

public final class ResultInsStickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final ImageView imgToTop;

  /**
   * The two ConstraintLayout fields, scrollGuideLayout and petLayout, and the two PAGView fields,
   * petPagView and scrollGuidePagView, are told apart only by id, so in the layout each id must
   * sit on a view of the matching class.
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

  @NonNull
  public final LoadMoreFooterLayout loadMoreFooter;

  /**
   * swipeTarget is a RecyclerView and loadMoreFooter is the app's LoadMoreFooterLayout; a view of
   * another class under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Order matters here: bind passes the views by position, and same-typed neighbours such as
   * petPagView and scrollGuidePagView would still compile if swapped.
   */
  public ResultInsStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgTop, @NonNull ImageView imgToTop,
      @NonNull ConstraintLayout scrollGuideLayout, @NonNull FrameLayout touchLayout,
      @NonNull PAGView petPagView, @NonNull PAGView scrollGuidePagView,
      @NonNull ConstraintLayout petLayout, @NonNull LoadMoreFooterLayout loadMoreFooter,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull MaterialToolbar toolbar) {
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
  public static ResultInsStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated on its own, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultInsStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true the view is added afterwards,
    // and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_result_ins_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultInsStickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The eleven ids are tried from img_bg_top to toolbar; e.g. with only layout_touch missing,
    // the block breaks after three successful lookups and reports layout_touch.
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

      // Reached only once all eleven children exist; the root itself is cast rather than looked
      // up, and it must be a ConstraintLayout.
      return new ResultInsStickerBinding((ConstraintLayout) rootView, imgBgTop, imgToTop,
          scrollGuideLayout, touchLayout, petPagView, scrollGuidePagView, petLayout, loadMoreFooter,
          swipeTarget, swipeToLoadLayout, toolbar);
    }
    // getResourceName maps the int id to a package:type/entry name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
