/*
 * Keeps typed references to the four required descendants of the
 * fragment_tutorial_face_animal_result layout: two images, a media player view and a text view.
 * Both inflate overloads route through bind. bind checks the ids in order and builds the holder
 * only when all four are present; otherwise it throws, naming the first id it could not find.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class TutorialFaceAnimalResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tryMoreText;

  public TutorialFaceAnimalResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDownload, @NonNull ImageView imgHome, @NonNull PlayerView playerView,
      @NonNull TextView tryMoreText) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgHome = imgHome;
    this.playerView = playerView;
    this.tryMoreText = tryMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialFaceAnimalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFaceAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_face_animal_result, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFaceAnimalResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A break leaves id at the missing view. For example, if playerView is absent, id ends as
    // R.id.playerView and tv_try_more is never looked up.
    missingId: {
      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_try_more;
      TextView tryMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tryMoreText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TutorialFaceAnimalResultBinding((ConstraintLayout) rootView, imgDownload, imgHome,
          playerView, tryMoreText);
    }
    // Reached only after a break; the error names the view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
