/*
 * Binds the fragment_ins_sticker_img layout: six children and the ConstraintLayout root become
 * final, non-null fields. The inflate overloads build the tree and pass it to bind, and bind can
 * also take a tree that is already inflated. bind looks the children up in a fixed order and
 * throws on the first id it cannot resolve, so a binding is never returned with some fields unset.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class InsStickerImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewClose;

  /**
   * Typed as ConstraintLayout, so the view with id view_save must be one. The generic lookup is
   * cast on assignment in bind and throws ClassCastException if it is not.
   */
  @NonNull
  public final ConstraintLayout viewSave;

  public InsStickerImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgClose, @NonNull ImageView imgSave, @NonNull View viewBg,
      @NonNull View viewClose, @NonNull ConstraintLayout viewSave) {
    this.rootView = rootView;
    this.img = img;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.viewBg = viewBg;
    this.viewClose = viewClose;
    this.viewSave = viewSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsStickerImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsStickerImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the result is the inflated root itself, then attaches
    // manually. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ins_sticker_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsStickerImgBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break carries the missing view's id to the
    // throw below. The order decides which one is reported: with img present and img_close absent,
    // the message names img_close.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_save;
      ConstraintLayout viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      return new InsStickerImgBinding((ConstraintLayout) rootView, img, imgClose, imgSave, viewBg,
          viewClose, viewSave);
    }
    // getResourceName renders the stored int id as a package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
