/*
 * Holds direct references to the ConstraintLayout root of fragment_save_to_album and its five
 * required children, so callers reach them without repeated lookups. Both inflate overloads build
 * the view tree and hand its root to bind. bind finds each child by id in a fixed sequence and
 * calls the private constructor only once every child has been found, so a returned binding never
 * holds a null view.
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

/** The views of fragment_save_to_album, found once when the layout is bound. */
public final class FragmentSaveToAlbumBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns this same object rather than a new view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDes;

  /**
   * Private so that bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private FragmentSaveToAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose, @NonNull ImageView imgDownload, @NonNull ImageView imgResult, @NonNull TextView tvTitle, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgDownload = imgDownload;
    this.imgResult = imgResult;
    this.tvTitle = tvTitle;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no layout params are generated for the root
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false lets it build layout params that suit
    // parent without adding the root. The add is then done once by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_save_to_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveToAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves the block, id therefore
    // names the first view in this sequence that was not found, and later views are never
    // searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout. It
      // runs only after all five children are found.
      return new FragmentSaveToAlbumBinding((ConstraintLayout) rootView, imgClose, imgDownload, imgResult, tvTitle, tvDes);
    }
    // Reached only through a break. For example, if img_download is absent, id still holds
    // R.id.img_download, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
