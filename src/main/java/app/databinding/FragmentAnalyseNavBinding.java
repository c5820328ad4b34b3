/*
 * Wraps fragment_analyse_nav, whose ConstraintLayout root must hold a FragmentContainerView with
 * id nav_host_fragment_analyse_nav; bind throws a NullPointerException naming that id when it is
 * absent.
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

/** The views of fragment_analyse_nav, found once when the layout is bound. */
public final class FragmentAnalyseNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentAnalyseNav;

  private FragmentAnalyseNavBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragmentAnalyseNav) {
    this.rootView = rootView;
    this.navHostFragmentAnalyseNav = navHostFragmentAnalyseNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyseNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyseNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; attachToParent true then adds it
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_analyse_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyseNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_fragment_analyse_nav;
      // The lookup is among descendants of the root, so the container must sit below the
      // ConstraintLayout and not be the root itself.
      FragmentContainerView navHostFragmentAnalyseNav = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentAnalyseNav == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentAnalyseNavBinding((ConstraintLayout) rootView, navHostFragmentAnalyseNav);
    }
    // Reached only when the container is missing, since it is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
