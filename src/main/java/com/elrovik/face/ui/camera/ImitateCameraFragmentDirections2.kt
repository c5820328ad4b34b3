/*
 * Builds the navigation direction from the imitate-camera screen to image processing. It carries
 * the picked file, an optional image URL, the face function, an optional style and three integer
 * settings. The companion factory is the construction path shown here, and navigation reads
 * actionId and arguments from the object it returns. Each value is written under a key identical
 * to its property name.
 */
package com.elrovik.face.ui.camera

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.animalface.filter.R
import java.io.Serializable

public class ImitateCameraFragmentDirections2 {
  public data class ActionImitateCameraFragmentToImageProcessingFragment(
    public val fileUri: Uri,
    public val imgUrl: String?,
    public val faceFunction: FaceFunction,
    public val graphicsStyle: GraphicsStyle?,
    public val inputSource: Int,
    public val stickerId: Int,
    public val func: Int,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_imitateCameraFragment_to_imageProcessingFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The three ints are stored unconditionally, with no range check on inputSource, stickerId
        // or func.
        result.putInt("inputSource", this.inputSource)
        result.putInt("stickerId", this.stickerId)
        result.putInt("func", this.func)
        // android.net.Uri implements Parcelable, so the first branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("fileUri", this.fileUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("fileUri", this.fileUri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null imgUrl is stored as a null string rather than omitted, so the key is always
        // present.
        result.putString("imgUrl", this.imgUrl)
        if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putParcelable("faceFunction", this.faceFunction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putSerializable("faceFunction", this.faceFunction as Serializable)
        } else {
          throw UnsupportedOperationException(FaceFunction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null graphicsStyle is accepted by the nullable casts. But if the GraphicsStyle type
        // were neither Parcelable nor Serializable, every read of arguments would throw, unlike
        // the result-screen direction, which skips the key.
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
  }

  public companion object ImitateActionFactory {
    public fun actionImitateCameraFragmentToImageProcessingFragment(
      fileUri: Uri,
      imgUrl: String?,
      faceFunction: FaceFunction,
      graphicsStyle: GraphicsStyle?,
      inputSource: Int,
      stickerId: Int,
      func: Int,
    ): NavDirections =
        ActionImitateCameraFragmentToImageProcessingFragment(fileUri, imgUrl, faceFunction,
        graphicsStyle, inputSource, stickerId, func)
  }
}
