/*
 * Holds typed references to the views of the fragment_gold_store layout. The inflate overloads
 * create the layout and pass its root to bind. bind looks up each required id in turn and builds
 * the instance only if all of them are present; otherwise it throws an exception naming the first
 * id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

import org.libpag.PAGView;

public final class FragmentGoldStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ConstraintLayout layoutGold;

  @NonNull
  public final PAGView pagViewAddGold;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final View viewTop;

  public FragmentGoldStoreBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgBack,
      @NonNull ImageView imgGold, @NonNull ConstraintLayout layoutGold,
      @NonNull PAGView pagViewAddGold, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGold, @NonNull View viewTop) {
    this.root = root;
    this.imgBack = imgBack;
    this.imgGold = imgGold;
    this.layoutGold = layoutGold;
    this.pagViewAddGold = pagViewAddGold;
    this.recyclerView = recyclerView;
    this.tvGold = tvGold;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGoldStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout root itself. A true attachToParent
    // combined with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_gold_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the error path with id still set to the lookup that failed. Falling
    // through to the error path is impossible because the block ends in a return.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_gold;
      ImageView imgGold = ViewBindings.findChildViewById(rootView, id);
      if (imgGold == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      ConstraintLayout layoutGold = ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.pagView_add_gold;
      PAGView pagViewAddGold = ViewBindings.findChildViewById(rootView, id);
      if (pagViewAddGold == null) {
        break missingId;
      }

      // The id is R.id.rv, not one matching the field name, so searching the layout for
      // recycler_view will not find this view.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws a
      // ClassCastException here.
      return new FragmentGoldStoreBinding((ConstraintLayout) rootView, imgBack, imgGold, layoutGold,
          pagViewAddGold, recyclerView, tvGold, viewTop);
    }
    // Reports only the first absent view in lookup order, as a package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
