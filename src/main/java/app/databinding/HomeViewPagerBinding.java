/*
 * Holds typed references to the children of the fragment_home_view_pager layout so callers need
 * not look them up by id. Both inflate overloads build the view tree and hand it to bind, and bind
 * can also be given a tree that is already inflated. bind looks up each required child in a fixed
 * order. It either returns a binding whose fields are all filled or throws with the resource name
 * of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.animalface.filter.R;
import com.google.android.material.tabs.TabLayout;

public final class HomeViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSettings, @NonNull ImageView imgVip,
      @NonNull ConstraintLayout layoutTab, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgSettings = imgSettings;
    this.imgVip = imgVip;
    this.layoutTab = layoutTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout's
    // own root rather than parent. A non-null parent still supplies layout parameters, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home_view_pager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so any break out of this block leaves id naming
    // the view that was absent. The lookups run in order and the first miss wins: if img_settings
    // is found but img_vip is not, the message names img_vip.
    missingId: {
      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a ConstraintLayout.
      return new HomeViewPagerBinding((ConstraintLayout) rootView, imgSettings, imgVip, layoutTab,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
