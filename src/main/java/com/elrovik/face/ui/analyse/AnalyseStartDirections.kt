/*
 * Describes the three navigation moves out of the analysis start screen: one to the result screen
 * with an image path, and two to camera screens that take integer settings plus an optional face
 * function and graphics style. Each move is a NavDirections value built by a companion factory,
 * and its arguments getter returns a new Bundle on every read. Object values are stored with
 * putParcelable or putSerializable depending on their declared class. Unlike the result-screen
 * moves, these never throw when a class is neither.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.animalface.filter.R
import java.io.Serializable

class AnalyseStartDirections {
    data class ToAnalyseResultFragment(
        val imgPath: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_analyseStartFragment_to_analyseResultFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // imgPath is non-null, so the destination always finds a string under this key.
                result.putString("imgPath", this.imgPath)
                return result
            }

        override fun toString(): String =
            "ActionAnalyseStartFragmentToAnalyseResultFragment(imgPath=$imgPath)"
    }

    /**
     * Defaults here and in toImitateCamera match: -1 for stickerId and gender, 1 for function, and
     * null for both objects. So toImitateCamera() with no arguments sends those values.
     */
    data class ToImitateCameraFragment(
        val stickerId: Int = -1,
        val gender: Int = -1,
        val function: Int = 1,
        val faceFunction: FaceFunction? = null,
        val graphicsStyle: GraphicsStyle? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_analyseStartFragment_to_imitateCameraFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("stickerId", this.stickerId)
                result.putInt("gender", this.gender)
                result.putInt("function", this.function)
                // A null faceFunction is still written through the matching branch, so the key
                // exists with a null value. If FaceFunction were neither Parcelable nor
                // Serializable, the key would be omitted instead.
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

        override fun toString(): String =
            "ActionAnalyseStartFragmentToImitateCameraFragment(stickerId=$stickerId, gender=$gender" +
                    ", function=$function, faceFunction=$faceFunction, graphicsStyle=$graphicsStyle)"
    }

    /**
     * Carries the same settings as the imitate-camera move, with level in place of stickerId;
     * level defaults to 1 in the constructor.
     */
    data class ToCameraFragment(
        val gender: Int = -1,
        val function: Int = 1,
        val level: Int = 1,
        val faceFunction: FaceFunction? = null,
        val graphicsStyle: GraphicsStyle? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_analyseStartFragment_to_cameraFragment

        override val arguments: Bundle
            get() {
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

        override fun toString(): String =
            "ActionAnalyseStartFragmentToCameraFragment(gender=$gender, function=$function, level=$level" +
                    ", faceFunction=$faceFunction, graphicsStyle=$graphicsStyle)"
    }

    companion object {
        public fun toAnalyseResult(imgPath: String): NavDirections =
                ToAnalyseResultFragment(imgPath)

        public fun toImitateCamera(
            stickerId: Int = -1,
            gender: Int = -1,
            function: Int = 1,
            faceFunction: FaceFunction? = null,
            graphicsStyle: GraphicsStyle? = null
        ): NavDirections = ToImitateCameraFragment(stickerId, gender, function, faceFunction,
            graphicsStyle)

        /**
         * Unlike the constructor of ToCameraFragment, this factory has no defaults, so callers
         * must pass gender, function, level and both nullable objects explicitly.
         */
        public fun toCamera(
            gender: Int,
            function: Int,
            level: Int,
            faceFunction: FaceFunction?,
            graphicsStyle: GraphicsStyle?
        ): NavDirections = ToCameraFragment(gender, function, level, faceFunction, graphicsStyle)
    }
}
