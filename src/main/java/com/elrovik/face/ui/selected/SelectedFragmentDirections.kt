/*
 * Defines the navigation actions that leave the selected screen for the camera, details,
 * image-processing and imitate-camera screens. Each nested class pairs a fixed action id with its
 * arguments and turns them into a Bundle whenever arguments is read. The companion functions are
 * the entry points: they build one of these objects with the same defaults as the constructors and
 * return it as NavDirections for a navigation controller. Equality and hashing use every argument,
 * so two directions with equal values are interchangeable.
 */
package com.elrovik.face.ui.selected

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.RecommendBean
import com.animalface.filter.R
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; callers reach the actions
 * only through the companion functions or the nested constructors.
 */
class SelectedFragmentDirections private constructor() {
  /**
   * Only level is required; gender -1 and function 0 are the defaults, and both objects start as
   * null.
   */
  class ActionSelectedFragmentToCameraFragment(
    public val level: Int,
    public val gender: Int = -1,
    public val function: Int = 0,
    public val faceFunction: FaceFunction? = null,
    public val graphicsStyle: GraphicsStyle? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selectedFragment_to_cameraFragment

    /**
     * A new Bundle is built on every read, with keys spelled exactly like the properties, so the
     * receiving screen must read the same key names.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("gender", this.gender)
        result.putInt("function", this.function)
        result.putInt("level", this.level)
        // The check is on the declared class, not on the value, so a null faceFunction is still
        // stored under its key as null. If FaceFunction is neither Parcelable nor Serializable,
        // this optional argument is left out of the Bundle without an error.
        if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putParcelable("faceFunction", this.faceFunction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putSerializable("faceFunction", this.faceFunction as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
        }
        return result
      }

    /**
     * Requires the exact same runtime class, then compares all five arguments; gender and function
     * count even when they hold their defaults.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionSelectedFragmentToCameraFragment

      if (level != other.level) return false
      if (gender != other.gender) return false
      if (function != other.function) return false
      if (faceFunction != other.faceFunction) return false
      if (graphicsStyle != other.graphicsStyle) return false

      return true
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, using 0 for a null object. For
     * level=1 and all defaults: 1, then 31*1-1=30, then 930, 28830 and 893730.
     */
    public override fun hashCode(): Int {
      var result = level
      result = 31 * result + gender
      result = 31 * result + function
      result = 31 * result + (faceFunction?.hashCode() ?: 0)
      result = 31 * result + (graphicsStyle?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionSelectedFragmentToCameraFragment(level=$level, gender=$gender, function=$function, faceFunction=$faceFunction, graphicsStyle=$graphicsStyle)"
    }
  }

  /**
   * Mirrors the constructor defaults, so calling it with only level gives an action equal to one
   * built directly with level alone.
   */
  public companion object {
    public fun actionSelectedFragmentToCameraFragment(
      level: Int,
      gender: Int = -1,
      function: Int = 0,
      faceFunction: FaceFunction? = null,
      graphicsStyle: GraphicsStyle? = null
    ): NavDirections = ActionSelectedFragmentToCameraFragment(level, gender, function, faceFunction,
        graphicsStyle)

    /**
     * Takes a non-null bean because the details action has no default and no null case.
     */
    public fun actionSelectedFragmentToDetailsFragment(recmBean: RecommendBean): NavDirections =
        ActionSelectedFragmentToDetailsFragment(recmBean)

    /**
     * fileUri and faceFunction are required; the three Int arguments default to -1, and imgUrl and
     * graphicsStyle must be passed even when null.
     */
    public fun actionSelectedFragmentToImageProcessingFragment(
      fileUri: Uri,
      imgUrl: String?,
      faceFunction: FaceFunction,
      graphicsStyle: GraphicsStyle?,
      inputSource: Int = -1,
      stickerId: Int = -1,
      func: Int = -1
    ): NavDirections = ActionSelectedFragmentToImageProcessingFragment(fileUri, imgUrl, faceFunction,
        graphicsStyle, inputSource, stickerId, func)

    /**
     * Unlike the camera action, function defaults to 1 here, and no argument is required.
     */
    public fun actionSelectedFragmentToImitateCameraFragment(
      stickerId: Int = -1,
      gender: Int = -1,
      function: Int = 1,
      faceFunction: FaceFunction? = null,
      graphicsStyle: GraphicsStyle? = null
    ): NavDirections = ActionSelectedFragmentToImitateCameraFragment(stickerId, gender, function,
        faceFunction, graphicsStyle)
  }

  /**
   * The single required bean is the whole argument set, so equality and hashing depend only on it.
   */
  public class ActionSelectedFragmentToDetailsFragment(
    public val recmBean: RecommendBean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selectedFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // When RecommendBean is neither Parcelable nor Serializable, reading arguments throws
        // UnsupportedOperationException, so the failure shows up at navigation time rather than at
        // construction.
        if (Parcelable::class.java.isAssignableFrom(RecommendBean::class.java)) {
          result.putParcelable("recmBean", this.recmBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecommendBean::class.java)) {
          result.putSerializable("recmBean", this.recmBean as Serializable)
        } else {
          throw UnsupportedOperationException(RecommendBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionSelectedFragmentToDetailsFragment

      if (recmBean != other.recmBean) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = recmBean.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionSelectedFragmentToDetailsFragment(recmBean=$recmBean)"
    }
  }

  /**
   * Carries both a local file Uri and an optional remote image string, plus the function and
   * style, to the processing screen.
   */
  public class ActionSelectedFragmentToImageProcessingFragment(
    public val fileUri: Uri,
    public val imgUrl: String?,
    public val faceFunction: FaceFunction,
    public val graphicsStyle: GraphicsStyle?,
    public val inputSource: Int = -1,
    public val stickerId: Int = -1,
    public val func: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selectedFragment_to_imageProcessingFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Int arguments are written first; they always fit in the Bundle, so their order
        // against the typed objects below does not matter.
        result.putInt("inputSource", this.inputSource)
        result.putInt("stickerId", this.stickerId)
        result.putInt("func", this.func)
        // android.net.Uri implements Parcelable, so the first branch is taken and fileUri is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("fileUri", this.fileUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("fileUri", this.fileUri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null imgUrl is stored as a null string under its key rather than being left out.
        result.putString("imgUrl", this.imgUrl)
        // faceFunction is non-null here, so the cast needs no nullable type, and an unsupported
        // type throws instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putParcelable("faceFunction", this.faceFunction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putSerializable("faceFunction", this.faceFunction as Serializable)
        } else {
          throw UnsupportedOperationException(FaceFunction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // graphicsStyle may be null but its type must still be Parcelable or Serializable;
        // otherwise reading arguments throws, unlike the camera actions, which omit it.
        if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
        } else {
          throw UnsupportedOperationException(GraphicsStyle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionSelectedFragmentToImageProcessingFragment

      if (fileUri != other.fileUri) return false
      if (imgUrl != other.imgUrl) return false
      if (faceFunction != other.faceFunction) return false
      if (graphicsStyle != other.graphicsStyle) return false
      if (inputSource != other.inputSource) return false
      if (stickerId != other.stickerId) return false
      if (func != other.func) return false

      return true
    }

    /**
     * Same 31-based fold as the other actions: fileUri and faceFunction contribute their own hash
     * directly because they are non-null, imgUrl and graphicsStyle give 0 when null, and the three
     * Ints are added as they are.
     */
    public override fun hashCode(): Int {
      var result = fileUri.hashCode()
      result = 31 * result + (imgUrl?.hashCode() ?: 0)
      result = 31 * result + faceFunction.hashCode()
      result = 31 * result + (graphicsStyle?.hashCode() ?: 0)
      result = 31 * result + inputSource
      result = 31 * result + stickerId
      result = 31 * result + func
      return result
    }

    public override fun toString(): String {
      return "ActionSelectedFragmentToImageProcessingFragment(fileUri=$fileUri, imgUrl=$imgUrl, faceFunction=$faceFunction, graphicsStyle=$graphicsStyle, inputSource=$inputSource, stickerId=$stickerId, func=$func)"
    }
  }

  /**
   * Shares the camera action's optional objects and gender, but stickerId takes the place of level
   * and every argument has a default.
   */
  public class ActionSelectedFragmentToImitateCameraFragment(
    public val stickerId: Int = -1,
    public val gender: Int = -1,
    public val function: Int = 1,
    public val faceFunction: FaceFunction? = null,
    public val graphicsStyle: GraphicsStyle? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_selectedFragment_to_imitateCameraFragment

    /**
     * Optional objects follow the same rule as the camera action: stored as null when null, and
     * left out when their type is neither Parcelable nor Serializable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("stickerId", this.stickerId)
        result.putInt("gender", this.gender)
        result.putInt("function", this.function)
        if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putParcelable("faceFunction", this.faceFunction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putSerializable("faceFunction", this.faceFunction as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionSelectedFragmentToImitateCameraFragment

      if (stickerId != other.stickerId) return false
      if (gender != other.gender) return false
      if (function != other.function) return false
      if (faceFunction != other.faceFunction) return false
      if (graphicsStyle != other.graphicsStyle) return false

      return true
    }

    /**
     * With all defaults the fold gives -1, then -32, then 31*-32+1=-991, then -30721 and -952351.
     */
    public override fun hashCode(): Int {
      var result = stickerId
      result = 31 * result + gender
      result = 31 * result + function
      result = 31 * result + (faceFunction?.hashCode() ?: 0)
      result = 31 * result + (graphicsStyle?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionSelectedFragmentToImitateCameraFragment(stickerId=$stickerId, gender=$gender, function=$function, faceFunction=$faceFunction, graphicsStyle=$graphicsStyle)"
    }
  }
}
