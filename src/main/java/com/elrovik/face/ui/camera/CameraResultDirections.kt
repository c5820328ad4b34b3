/*
 * Builds navigation directions from the camera screen to two result destinations, packing each
 * argument into a Bundle under a key equal to its property name. The companion factory methods
 * construct the data classes, and the navigation component reads actionId and arguments from the
 * returned NavDirections. The FaceFunction and GraphicsStyle branches test the declared class, not
 * the runtime value, so the same branch is taken on every call.
 */
package com.elrovik.face.ui.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.animalface.filter.R
import java.io.Serializable

public class CameraResultDirections {
  /**
   * Carries only the face function; as a data class, two instances with equal faceFunc compare
   * equal.
   */
  public data class ActionToResultInsStickerFragment(
    public val faceFunc: FaceFunction,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_resultInsStickerFragment

    /**
     * A new Bundle is built on each read. An enum takes the Serializable branch because every
     * Kotlin enum is Serializable; a type that is neither makes this getter throw.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putParcelable("faceFunc", this.faceFunc as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putSerializable("faceFunc", this.faceFunc as Serializable)
        } else {
          throw UnsupportedOperationException(FaceFunction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionToResultAnimalFragment(
    public val resultPath: String,
    public val rankType: String,
    public val styleId: String,
    public val faceFunc: FaceFunction,
    public val graphicsStyle: GraphicsStyle?,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_to_resultAnimalFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // These three values are stored as plain strings and go in before the type checks,
        // unconditionally.
        result.putString("resultPath", this.resultPath)
        result.putString("rankType", this.rankType)
        result.putString("styleId", this.styleId)
        if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putParcelable("faceFunc", this.faceFunc as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
          result.putSerializable("faceFunc", this.faceFunc as Serializable)
        } else {
          throw UnsupportedOperationException(FaceFunction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike faceFunc, graphicsStyle has no throwing branch, so a GraphicsStyle type that is
        // neither Parcelable nor Serializable leaves the key absent. A null graphicsStyle passes
        // the nullable cast and is stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
          result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
        }
        return result
      }
  }

  public companion object ActionFactory {
    public fun actionToResultInsStickerFragment(faceFunc: FaceFunction): NavDirections =
        ActionToResultInsStickerFragment(faceFunc)

    public fun actionToResultAnimalFragment(
      resultPath: String,
      rankType: String,
      styleId: String,
      faceFunc: FaceFunction,
      graphicsStyle: GraphicsStyle?,
    ): NavDirections = ActionToResultAnimalFragment(resultPath, rankType, styleId, faceFunc,
        graphicsStyle)
  }
}
