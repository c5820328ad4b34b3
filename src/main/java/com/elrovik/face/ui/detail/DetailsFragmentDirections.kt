/*
 * Builds the navigation actions that leave the details screen. Each companion factory stores its
 * arguments in a NavDirections object, which pairs a fixed action id with a Bundle built from
 * those fields whenever arguments is read. A NavController reads both values when navigating, so
 * the Bundle keys must match the argument names the destination reads. The image-processing and
 * details actions throw UnsupportedOperationException if an object argument can be neither
 * parcelled nor serialized, while the camera action leaves such arguments out. equals and hashCode
 * cover every field, so two directions built from the same arguments compare equal.
 */
package com.elrovik.face.ui.detail

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.RecommendBean
import com.animalface.filter.R
import java.io.Serializable

class DetailsFragmentDirections {
  companion object {
    /**
     * Callers that leave out inputSource, stickerId or func send -1 for each of them. imgUrl and
     * graphicsStyle have no default, so they must always be passed, even when the value is null.
     */
    fun actionDetailsFragmentToImageProcessingFragment(
      fileUri: Uri,
      imgUrl: String?,
      faceFunction: FaceFunction,
      graphicsStyle: GraphicsStyle?,
      inputSource: Int = -1,
      stickerId: Int = -1,
      func: Int = -1
    ): NavDirections = ActionDetailsFragmentToImageProcessingFragment(fileUri, imgUrl, faceFunction,
        graphicsStyle, inputSource, stickerId, func)

    /**
     * Only level is required. gender defaults to -1 and function to 0, and both object arguments
     * default to null, so a call with a level alone sends no face function or style.
     */
    fun actionDetailsFragmentToCameraFragment(
      level: Int,
      gender: Int = -1,
      function: Int = 0,
      faceFunction: FaceFunction? = null,
      graphicsStyle: GraphicsStyle? = null
    ): NavDirections = ActionDetailsFragmentToCameraFragment(level, gender, function, faceFunction,
        graphicsStyle)

    fun actionDetailsFragmentToDetailsFragment(recmBean: RecommendBean): NavDirections =
        ActionDetailsFragmentToDetailsFragment(recmBean)
  }

  class ActionDetailsFragmentToImageProcessingFragment(
    public val fileUri: Uri,
    public val imgUrl: String?,
    public val faceFunction: FaceFunction,
    public val graphicsStyle: GraphicsStyle?,
    public val inputSource: Int,
    public val stickerId: Int,
    public val func: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_detailsFragment_to_imageProcessingFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("inputSource", this.inputSource)
      result.putInt("stickerId", this.stickerId)
      result.putInt("func", this.func)
      // The Parcelable check runs before the Serializable one, so a type implementing both is
      // stored as Parcelable. android.net.Uri implements Parcelable, so it takes the first branch.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("fileUri", this.fileUri as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("fileUri", this.fileUri as Serializable)
      } else {
        throw UnsupportedOperationException(Uri::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // putString accepts null, so a null imgUrl is stored as an explicit null entry under its key
      // instead of being left out.
      result.putString("imgUrl", this.imgUrl)
      if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
        result.putParcelable("faceFunction", this.faceFunction as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
        result.putSerializable("faceFunction", this.faceFunction as Serializable)
      } else {
        throw UnsupportedOperationException(FaceFunction::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
        // The nullable cast lets a null graphicsStyle through, so the key is still written with a
        // null value. faceFunction above uses a non-null cast because its property cannot be null.
        result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
        result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
      } else {
        throw UnsupportedOperationException(GraphicsStyle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun hashCode(): Int {
      // Fields are combined in constructor order using multiplier 31, and a null field adds 0. Int
      // arithmetic wraps silently on overflow, which is fine for a hash.
      var result = this.fileUri.hashCode()
      result = 31 * result + (this.imgUrl?.hashCode() ?: 0)
      result = 31 * result + this.faceFunction.hashCode()
      result = 31 * result + (this.graphicsStyle?.hashCode() ?: 0)
      result = 31 * result + this.inputSource
      result = 31 * result + this.stickerId
      result = 31 * result + this.func
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is
          DetailsFragmentDirections.ActionDetailsFragmentToImageProcessingFragment) return false
      // Fields are compared in the same order as the hash, and the first mismatch returns false.
      // This keeps equal objects at equal hashes.
      if (this.fileUri != other.fileUri) return false
      if (this.imgUrl != other.imgUrl) return false
      if (this.faceFunction != other.faceFunction) return false
      if (this.graphicsStyle != other.graphicsStyle) return false
      if (this.inputSource != other.inputSource) return false
      if (this.stickerId != other.stickerId) return false
      if (this.func != other.func) return false
      return true
    }

    public override fun toString(): String {
      return "ActionDetailsFragmentToImageProcessingFragment(fileUri=$fileUri, imgUrl=$imgUrl, faceFunction=$faceFunction, graphicsStyle=$graphicsStyle, inputSource=$inputSource, stickerId=$stickerId, func=$func)"
    }
  }

  class ActionDetailsFragmentToCameraFragment(
    public val level: Int,
    public val gender: Int,
    public val function: Int,
    public val faceFunction: FaceFunction?,
    public val graphicsStyle: GraphicsStyle?
  ) : NavDirections {
    override val actionId: Int = R.id.action_detailsFragment_to_cameraFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("gender", this.gender)
      result.putInt("function", this.function)
      result.putInt("level", this.level)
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

    public override fun hashCode(): Int {
      // Worked example for level=1, gender=-1, function=0 and both objects null: 1 becomes
      // 31*1-1=30, then 930, then 28830, then 893730.
      var result = this.level
      result = 31 * result + this.gender
      result = 31 * result + this.function
      result = 31 * result + (this.faceFunction?.hashCode() ?: 0)
      result = 31 * result + (this.graphicsStyle?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is
          DetailsFragmentDirections.ActionDetailsFragmentToCameraFragment) return false
      if (this.level != other.level) return false
      if (this.gender != other.gender) return false
      if (this.function != other.function) return false
      if (this.faceFunction != other.faceFunction) return false
      if (this.graphicsStyle != other.graphicsStyle) return false
      return true
    }

    public override fun toString(): String {
      return "ActionDetailsFragmentToCameraFragment(level=$level, gender=$gender, function=$function, faceFunction=$faceFunction, graphicsStyle=$graphicsStyle)"
    }
  }

  class ActionDetailsFragmentToDetailsFragment(
    public val recmBean: RecommendBean
  ) : NavDirections {
    override val actionId: Int = R.id.action_detailsFragment_to_detailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The type check runs only when arguments is read during navigation, not when the object is
      // built, so an unsupported RecommendBean type fails at the navigate call.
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

    public override fun hashCode(): Int {
      // The bean's own hash is used directly, which stays consistent with equals comparing only
      // recmBean.
      return this.recmBean.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is
          DetailsFragmentDirections.ActionDetailsFragmentToDetailsFragment) return false
      if (this.recmBean != other.recmBean) return false
      return true
    }

    public override fun toString(): String {
      return "ActionDetailsFragmentToDetailsFragment(recmBean=$recmBean)"
    }
  }
}
