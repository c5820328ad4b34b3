/*
 * Gives typed access to seven children of the fragment_image_processing layout plus its
 * ConstraintLayout root. Callers either inflate the layout through an inflate overload, which ends
 * in bind, or pass an existing tree straight to bind. bind resolves the children one at a time. At
 * the first id with no matching view it throws that id's resource name instead of returning a
 * partly filled binding. After construction the object only exposes its final fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

import org.libpag.PAGImageView;

public final class ImageProcessingBinding implements ViewBinding {
  /**
   * bind fills this with the view it was given, cast to ConstraintLayout, so the layout's top
   * element must be one, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBanner;

  @NonNull
  public final FrameLayout adInter;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final PAGImageView pagImageView;

  @NonNull
  public final FrameLayout previewDisplayLayout;

  @NonNull
  public final TextView tv;

  public ImageProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBanner, @NonNull FrameLayout adInter, @NonNull ImageView img,
      @NonNull ImageView imgBack, @NonNull PAGImageView pagImageView,
      @NonNull FrameLayout previewDisplayLayout, @NonNull TextView tv) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adInter = adInter;
    this.img = img;
    this.imgBack = imgBack;
    this.pagImageView = pagImageView;
    this.previewDisplayLayout = previewDisplayLayout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the inflated root itself,
    // which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_image_processing, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageProcessingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id holding the first missing view's id. If
    // ad_banner and ad_inter resolve but img does not, the message names img and the later ids are
    // never searched.
    missingId: {
      id = R.id.ad_banner;
      RelativeLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_inter;
      FrameLayout adInter = ViewBindings.findChildViewById(rootView, id);
      if (adInter == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pagImageView;
      PAGImageView pagImageView = ViewBindings.findChildViewById(rootView, id);
      if (pagImageView == null) {
        break missingId;
      }

      id = R.id.preview_display_layout;
      FrameLayout previewDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewDisplayLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ImageProcessingBinding((ConstraintLayout) rootView, adBanner, adInter, img,
          imgBack, pagImageView, previewDisplayLayout, tv);
    }
    // Reached only through a break. getResourceName turns the stored int id into the readable
    // package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
