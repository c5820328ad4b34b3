/*
 * Binds the dialog_fragment_history layout: a close image, a SwipeRecyclerView list, a title text
 * and two plain views under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind, which resolves every child by id before constructing the instance, so any binding it
 * returns has all five references set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class HistoryDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Typed as SwipeRecyclerView, so the view under recyclerView must be that class; a view of
   * another class under that id fails the lookup's cast with ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView historyList;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View topView;

  public HistoryDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull SwipeRecyclerView historyList, @NonNull TextView historyTitle,
      @NonNull View backgroundView, @NonNull View topView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.historyList = historyList;
    this.historyTitle = historyTitle;
    this.backgroundView = backgroundView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params for the root, so the caller sets them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_history, parent, false);
    // parent is nullable in the signature, but a true attachToParent with a null parent ends in
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order img_close, recyclerView, tv_history, view_bg, view_top; the first
    // id not found stops the search and is named in the error.
    missingId: {
      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new HistoryDialogBinding((ConstraintLayout) rootView, closeImage, historyList,
          historyTitle, backgroundView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps the NonNull
    // annotations true for every instance bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
