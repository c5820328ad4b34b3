/*
 * Keeps typed references to the nine required descendants of the fragment_face_analyse layout:
 * three images, a PAG image view, four text views and one plain view. inflate creates the view
 * tree and passes its root to bind. bind finds each id in order and either builds the holder or
 * throws, naming the first id it could not resolve. The fields are final, so a holder always
 * refers to the tree it was bound to.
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

import org.libpag.PAGImageView;

public final class FaceAnalyseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView historyImage;

  @NonNull
  public final ImageView titleImage1;

  @NonNull
  public final ImageView titleImage2;

  @NonNull
  public final PAGImageView pagImageView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView peopleText;

  @NonNull
  public final TextView testText;

  @NonNull
  public final View historyView;

  /**
   * Copies the references as given; only bind checks that they exist.
   */
  public FaceAnalyseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView historyImage, @NonNull ImageView titleImage1,
      @NonNull ImageView titleImage2, @NonNull PAGImageView pagImageView,
      @NonNull TextView buttonText, @NonNull TextView historyText, @NonNull TextView peopleText,
      @NonNull TextView testText, @NonNull View historyView) {
    this.rootView = rootView;
    this.historyImage = historyImage;
    this.titleImage1 = titleImage1;
    this.titleImage2 = titleImage2;
    this.pagImageView = pagImageView;
    this.buttonText = buttonText;
    this.historyText = historyText;
    this.peopleText = peopleText;
    this.testText = testText;
    this.historyView = historyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no layout params are derived for the root and the caller must attach the
   * root itself.
   */
  @NonNull
  public static FaceAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the false flag the inflater only uses parent to create layout params and does not add
    // the root to it.
    View root = inflater.inflate(R.layout.fragment_face_analyse, parent, false);
    // parent must not be null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceAnalyseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A missing view breaks out of this block with id pointing at it, and the lookups after it are
    // skipped. For example, if tv_btn is absent, the lookups for tv_history through view_history
    // never run.
    missingId: {
      id = R.id.img_history;
      ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.img_title1;
      ImageView titleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (titleImage1 == null) {
        break missingId;
      }

      id = R.id.img_title2;
      ImageView titleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (titleImage2 == null) {
        break missingId;
      }

      id = R.id.pagImageView;
      PAGImageView pagImageView = ViewBindings.findChildViewById(rootView, id);
      if (pagImageView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView peopleText = ViewBindings.findChildViewById(rootView, id);
      if (peopleText == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      // historyView is typed as a plain View, so any widget type in the layout under view_history
      // satisfies the lookup.
      id = R.id.view_history;
      View historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has a different type.
      return new FaceAnalyseBinding((ConstraintLayout) rootView, historyImage, titleImage1,
          titleImage2, pagImageView, buttonText, historyText, peopleText, testText, historyView);
    }
    // Only reached through a break; the numeric id becomes its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
