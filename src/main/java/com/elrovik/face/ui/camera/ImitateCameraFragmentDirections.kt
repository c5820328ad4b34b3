/*
 * Describes the navigation action from the camera screen to the imitate camera screen. The
 * companion factory returns the action as NavDirections with the same defaults as the data class.
 * The arguments getter packs every field into a new Bundle under the key names that the
 * destination reads.
 */
package com.elrovik.face.ui.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.animalface.filter.R
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, and callers go through the
 * companion factory.
 */
class ImitateCameraFragmentDirections private constructor() {
  data class ActionCameraFragmentToImitateCameraFragment(
    val stickerId: Int = -1,
    val gender: Int = -1,
    val function: Int = 1,
    val faceFunction: FaceFunction? = null,
    val graphicsStyle: GraphicsStyle? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_cameraFragment_to_imitateCameraFragment

    /**
     * A custom getter builds a fresh Bundle on each access, so changes to one returned Bundle do
     * not reach later ones.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("stickerId", this.stickerId)
      result.putInt("gender", this.gender)
      result.putInt("function", this.function)
      // Parcelable is tried before Serializable. A null faceFunction is still written under its
      // key. If the class were neither type, the key would be left out silently.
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
  }

  companion object {
    fun actionCameraFragmentToImitateCameraFragment(
      stickerId: Int = -1,
      gender: Int = -1,
      function: Int = 1,
      faceFunction: FaceFunction? = null,
      graphicsStyle: GraphicsStyle? = null
    ): NavDirections = ActionCameraFragmentToImitateCameraFragment(stickerId, gender, function,
        faceFunction, graphicsStyle)
  }
}
