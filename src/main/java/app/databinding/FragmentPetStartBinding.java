/*
 * Wraps fragment_pet_start, which needs no child views: bind only checks the root and casts it, so
 * any FrameLayout root yields a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.animalface.filter.R;

/** The views of fragment_pet_start, found once when the layout is bound. */
public final class FragmentPetStartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private FragmentPetStartBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; it is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pet_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetStartBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked, reported under the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentPetStartBinding((FrameLayout) rootView);
  }
}
