/*
 * Wraps fragment_pet_nav, whose ConstraintLayout root must hold a FragmentContainerView with id
 * nav_host_fragment_pet_nav; bind throws a NullPointerException naming that id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;

/** The views of fragment_pet_nav, found once when the layout is bound. */
public final class FragmentPetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentPetNav;

  private FragmentPetBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragmentPetNav) {
    this.rootView = rootView;
    this.navHostFragmentPetNav = navHostFragmentPetNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root rather than parent; the addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pet_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_fragment_pet_nav;
      // Only views below the root are searched, so the id set on the root itself would not match.
      FragmentContainerView navHostFragmentPetNav = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentPetNav == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentPetBinding((ConstraintLayout) rootView, navHostFragmentPetNav);
    }
    // The block holds a single lookup, so this message always names nav_host_fragment_pet_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
