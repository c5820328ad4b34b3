/*
 * Keeps typed references to the ten required descendants of the fragment_child_wall_one layout: an
 * ad container, a close image, the two permission layouts, the list and five text views. inflate
 * creates the tree and passes its root to bind. bind resolves each id in a fixed order and builds
 * the holder only if every lookup succeeds; otherwise it throws, naming the first missing id. The
 * holder keeps no state beyond its final view references, which are set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animalface.filter.R;

public final class ChildWallOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adInter;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout noPermissionLayout;

  @NonNull
  public final ConstraintLayout permissionTipsLayout;

  @NonNull
  public final RecyclerView wallOneList;

  @NonNull
  public final TextView noPermissionText1;

  @NonNull
  public final TextView noPermissionText2;

  @NonNull
  public final TextView permissionDescriptionText;

  @NonNull
  public final TextView permissionTitleText;

  @NonNull
  public final TextView toPermissionText;

  /**
   * Assigns the references without any checks; bind is what ensures that none of them is absent.
   */
  public ChildWallOneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adInter,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout noPermissionLayout,
      @NonNull ConstraintLayout permissionTipsLayout, @NonNull RecyclerView wallOneList,
      @NonNull TextView noPermissionText1, @NonNull TextView noPermissionText2,
      @NonNull TextView permissionDescriptionText, @NonNull TextView permissionTitleText,
      @NonNull TextView toPermissionText) {
    this.rootView = rootView;
    this.adInter = adInter;
    this.closeImage = closeImage;
    this.noPermissionLayout = noPermissionLayout;
    this.permissionTipsLayout = permissionTipsLayout;
    this.wallOneList = wallOneList;
    this.noPermissionText1 = noPermissionText1;
    this.noPermissionText2 = noPermissionText2;
    this.permissionDescriptionText = permissionDescriptionText;
    this.permissionTitleText = permissionTitleText;
    this.toPermissionText = toPermissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildWallOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can be derived from it;
    // the false flag keeps the root detached until the check below.
    View root = inflater.inflate(R.layout.fragment_child_wall_one, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several views may be missing, but only the first one in lookup order is reported. For example,
   * if both img_close and tv_to_permission are absent, the loop stops at img_close and that is the
   * id named in the error.
   */
  @NonNull
  public static ChildWallOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out here with id still holding the id that was not found, so the
    // code after the block knows which one to name.
    missingId: {
      id = R.id.ad_inter;
      FrameLayout adInter = ViewBindings.findChildViewById(rootView, id);
      if (adInter == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layout_no_permission;
      ConstraintLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.layout_permission_tips;
      ConstraintLayout permissionTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionTipsLayout == null) {
        break missingId;
      }

      // The field name wallOneList differs from the id rv_wallOne; renaming either one on its own
      // changes the pairing between layout and field.
      id = R.id.rv_wallOne;
      RecyclerView wallOneList = ViewBindings.findChildViewById(rootView, id);
      if (wallOneList == null) {
        break missingId;
      }

      id = R.id.tv_no_p_1;
      TextView noPermissionText1 = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionText1 == null) {
        break missingId;
      }

      id = R.id.tv_no_p_2;
      TextView noPermissionText2 = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionText2 == null) {
        break missingId;
      }

      id = R.id.tv_permission_description_2;
      TextView permissionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_permission_title_2;
      TextView permissionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_to_permission;
      TextView toPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (toPermissionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind also fails with ClassCastException if the
      // layout's top element is of another type.
      return new ChildWallOneBinding((ConstraintLayout) rootView, adInter, closeImage,
          noPermissionLayout, permissionTipsLayout, wallOneList, noPermissionText1, noPermissionText2,
          permissionDescriptionText, permissionTitleText, toPermissionText);
    }
    // Only reached after a break; getResourceName produces the full name of the failing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
