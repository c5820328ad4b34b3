/*
 * Wraps fragment_analyse_result and holds its FrameLayout root and ten required children: a tab
 * row and a ViewPager2 inside an app bar and coordinator layout, the enter-animation views and a
 * PAGImageView. bind looks the children up in field order and throws on the first one that is
 * absent, so every field of a built object is non-null.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.animalface.filter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import org.libpag.PAGImageView;

/** The views of fragment_analyse_result, found once when the layout is bound. */
public final class AnalyseResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Declared as a plain View, so a view of any type under this id binds; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View layoutEnterAnimate;

  @NonNull
  public final ImageView imgLooksTypeAnimate;

  @NonNull
  public final TextView tvLooksTypeAnimate;

  /**
   * Also a plain View, with the same loose typing as layoutEnterAnimate.
   */
  @NonNull
  public final View layoutTouch;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final PAGImageView pagImageView;

  private AnalyseResultBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View layoutEnterAnimate, @NonNull ImageView imgLooksTypeAnimate, @NonNull TextView tvLooksTypeAnimate, @NonNull View layoutTouch, @NonNull ImageView imgToTop, @NonNull PAGImageView pagImageView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutEnterAnimate = layoutEnterAnimate;
    this.imgLooksTypeAnimate = imgLooksTypeAnimate;
    this.tvLooksTypeAnimate = tvLooksTypeAnimate;
    this.layoutTouch = layoutTouch;
    this.imgToTop = imgToTop;
    this.pagImageView = pagImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root and not parent; the optional
    // addView after it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analyse_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyseResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view: each lookup first stores its id,
    // breaks out on null, and the code after the block turns that id into its resource name for
    // the exception.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layout_enter_animate;
      // findChildViewById searches the root's descendants but not the root itself, so none of
      // these ids may sit on the root view.
      View layoutEnterAnimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterAnimate == null) {
        break missingId;
      }

      id = R.id.img_looks_type_animate;
      ImageView imgLooksTypeAnimate = ViewBindings.findChildViewById(rootView, id);
      if (imgLooksTypeAnimate == null) {
        break missingId;
      }

      id = R.id.tv_looks_type_animate;
      TextView tvLooksTypeAnimate = ViewBindings.findChildViewById(rootView, id);
      if (tvLooksTypeAnimate == null) {
        break missingId;
      }

      id = R.id.layout_touch;
      View layoutTouch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouch == null) {
        break missingId;
      }

      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.pag_image_view;
      PAGImageView pagImageView = ViewBindings.findChildViewById(rootView, id);
      if (pagImageView == null) {
        break missingId;
      }

      // The casts require the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all ten children were found.
      return new AnalyseResultBinding((FrameLayout) rootView, coordinatorLayout, appBarLayout, tabLayout, viewPager, layoutEnterAnimate, imgLooksTypeAnimate, tvLooksTypeAnimate, layoutTouch, imgToTop, pagImageView);
    }
    // Example: if tab_layout is absent, coordinator_layout and app_bar_layout have already been
    // found, id still holds R.id.tab_layout, and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
