/*
 * Binds the fragment_subscribe layout, whose ConstraintLayout root carries one ViewStub. The
 * inflate overloads build the layout and hand its root to bind, which finds the stub by id and
 * returns a binding holding root and stub, or throws NullPointerException with the stub's resource
 * name when it is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps pointing at the stub; after inflate() the stub leaves the hierarchy, so the inflated
   * content must be taken from what inflate() returns.
   */
  @NonNull
  public final ViewStub viewStubStyle1;

  public FragmentSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub viewStubStyle1) {
    this.rootView = rootView;
    this.viewStubStyle1 = viewStubStyle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    // attachToParent true needs a non-null parent, and bind runs after attaching, so a failed
    // lookup leaves root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.viewStub_style_1;
      ViewStub viewStubStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubStyle1 == null) {
        break missingId;
      }

      return new FragmentSubscribeBinding((ConstraintLayout) rootView, viewStubStyle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
