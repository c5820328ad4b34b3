/*
 * Binds fragment_select_wall: a LinearLayout root holding a TabLayout and a ViewPager2, each
 * looked up once and stored in a final field. inflate builds the tree and passes the root to bind.
 * bind requires both children and otherwise raises a NullPointerException that names the first id
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.animalface.filter.R;
import com.google.android.material.tabs.TabLayout;

/** The views of fragment_select_wall, found once when the layout is bound. */
public final class FragmentSelectWallBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  private FragmentSelectWallBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater derive layout params from
    // parent. The root is then added once by addView, and a null parent with attachToParent true
    // fails there before bind runs.
    View root = inflater.inflate(R.layout.fragment_select_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWallBinding bind(@NonNull View rootView) {
    int id;
    // tabLayout is looked up first. A missing tabLayout stops the search, so a missing pager is
    // reported only when tabLayout exists.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root of the wrong class surfaces as
      // ClassCastException only when both children are present.
      return new FragmentSelectWallBinding((LinearLayout) rootView, tabLayout, pager);
    }
    // Only a break reaches here. id still holds the failed lookup's id, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
