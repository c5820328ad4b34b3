/*
 * Binds fragment_selected_nav, whose ConstraintLayout root must contain one FragmentContainerView,
 * and keeps both views as final fields. inflate builds the tree and delegates to bind, which
 * performs the single lookup. bind constructs the binding on success or throws a
 * NullPointerException naming the id.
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

/** The views of fragment_selected_nav, found once when the layout is bound. */
public final class FragmentSelectedNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds only the container view. The binding neither creates nor looks up any fragment inside
   * it.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentSelectedNav;

  private FragmentSelectedNavBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragmentSelectedNav) {
    this.rootView = rootView;
    this.navHostFragmentSelectedNav = navHostFragmentSelectedNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selected_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedNavBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean nav_host_fragment_selected_nav was not
    // found.
    missingId: {
      id = R.id.nav_host_fragment_selected_nav;
      FragmentContainerView navHostFragmentSelectedNav = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentSelectedNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentSelectedNavBinding((ConstraintLayout) rootView, navHostFragmentSelectedNav);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
