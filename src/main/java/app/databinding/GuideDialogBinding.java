/*
 * Binds the dialog_guide layout: inflate builds the tree, and bind looks up a PAGView and two
 * TextViews by id and keeps them with the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

import org.libpag.PAGView;

public final class GuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView contentText;

  public GuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView pagView,
      @NonNull TextView buttonText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.buttonText = buttonText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so bind always receives the layout's own root;
    // the view is added to parent afterwards only when requested.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order pagView, tv_btn, tv_content, and the first id not found is the one
    // reported.
    missingId: {
      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Runs only after all three children were found; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new GuideDialogBinding((ConstraintLayout) rootView, pagView, buttonText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at once as a NullPointerException carrying the resource name, not
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
