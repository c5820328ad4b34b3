/*
 * Rebuilds the camera screen's navigation arguments from a Bundle. fromBundle reads each key in
 * turn. When gender or function is absent it substitutes a default. When either object argument is
 * absent it substitutes null. When level is absent it throws. faceFunction and graphicsStyle are
 * read with the generic Bundle.get and cast only after their class passes the
 * Parcelable-or-Serializable check.
 */
package com.elrovik.face.ui.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import java.io.Serializable

data class CameraFragmentArgs(
    val level: Int,
    val gender: Int,
    val function: Int,
    val faceFunction: FaceFunction?,
    val graphicsStyle: GraphicsStyle?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            // The Bundle's class loader is set to this class's loader before reading so that
            // app-defined Parcelable or Serializable values can be unmarshalled.
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            val __gender: Int
            if (bundle.containsKey("gender")) {
                __gender = bundle.getInt("gender")
            } else {
                // An absent gender becomes -1. An absent function becomes 0.
                __gender = -1
            }
            val __function: Int
            if (bundle.containsKey("function")) {
                __function = bundle.getInt("function")
            } else {
                __function = 0
            }
            val __level: Int
            if (bundle.containsKey("level")) {
                __level = bundle.getInt("level")
            } else {
                // level is the only required key here, so a Bundle without it fails instead of
                // getting a default.
                throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
            }
            val __faceFunction : FaceFunction?
            if (bundle.containsKey("faceFunction")) {
                // The check is made on the declared class, not on the stored value, so it passes
                // or fails the same way for every Bundle. A stored null casts to null, while a
                // value of another type would raise ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java) ||
                        Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    __faceFunction = bundle.get("faceFunction") as FaceFunction?
                } else {
                    throw UnsupportedOperationException(FaceFunction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __faceFunction = null
            }
            val __graphicsStyle : GraphicsStyle?
            if (bundle.containsKey("graphicsStyle")) {
                if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java) ||
                        Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
                    __graphicsStyle = bundle.get("graphicsStyle") as GraphicsStyle?
                } else {
                    throw UnsupportedOperationException(GraphicsStyle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __graphicsStyle = null
            }
            // The values are read in a different order from the constructor's parameter order, so
            // they are passed by position with level first.
            return CameraFragmentArgs(__level, __gender, __function, __faceFunction, __graphicsStyle)
        }
    }
}
