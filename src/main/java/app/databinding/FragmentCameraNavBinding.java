/*
 * Holds a typed reference to the one FragmentContainerView in fragment_camera_nav, whose root must
 * be a ConstraintLayout. inflate builds the layout and passes its root to bind, which finds the
 * container by id or throws NullPointerException naming the id. The binding keeps nothing but
 * these two references.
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

public final class FragmentCameraNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentCameraNav;

  public FragmentCameraNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentCameraNav) {
    this.rootView = rootView;
    this.navHostFragmentCameraNav = navHostFragmentCameraNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_camera_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraNavBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_camera_nav;
      // The container is found like any other view; this binding does nothing with whatever
      // fragment it hosts.
      FragmentContainerView navHostFragmentCameraNav = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentCameraNav == null) {
        break missingId;
      }

      return new FragmentCameraNavBinding((ConstraintLayout) rootView, navHostFragmentCameraNav);
    }
    // If the container is absent, the message ends in id/nav_host_fragment_camera_nav, as
    // getResourceName resolves it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
