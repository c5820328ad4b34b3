/*
 * Rebuilds the result screen's arguments from a navigation Bundle. fromBundle reads each key in
 * declaration order, checks that it is present and non-null, and passes the values to the data
 * class constructor. The three strings and faceFunc are required, so the first key that is missing
 * or null stops construction with an IllegalArgumentException naming that key. Only graphicsStyle
 * may be absent, and then it becomes null. The keys must be spelled exactly as the sending side
 * wrote them into the Bundle.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle

import java.io.Serializable

/**
 * Holds the values the result screen needs; as a data class, its equality and hashCode use all
 * five fields.
 */
data class ResultAnimalFragmentArgs(
    val resultPath: String,
    val rankType: String,
    val styleId: String,
    val faceFunc: FaceFunction,
    val graphicsStyle: GraphicsStyle?
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): ResultAnimalFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel FaceFunction and
            // GraphicsStyle using the app's classes.
            bundle.setClassLoader(ResultAnimalFragmentArgs::class.java.classLoader)
            val __resultPath : String?
            if (bundle.containsKey("resultPath")) {
                __resultPath = bundle.getString("resultPath")
                if (__resultPath == null) {
                    throw IllegalArgumentException("Argument \"resultPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultPath\" is missing and does not have an android:defaultValue")
            }
            val __rankType : String?
            if (bundle.containsKey("rankType")) {
                __rankType = bundle.getString("rankType")
                if (__rankType == null) {
                    throw IllegalArgumentException("Argument \"rankType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rankType\" is missing and does not have an android:defaultValue")
            }
            val __styleId : String?
            if (bundle.containsKey("styleId")) {
                __styleId = bundle.getString("styleId")
                if (__styleId == null) {
                    throw IllegalArgumentException("Argument \"styleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"styleId\" is missing and does not have an android:defaultValue")
            }
            // The interface check looks at the declared class, not the stored value, so it gives
            // the same outcome on every call.
            val __faceFunc : FaceFunction?
            if (bundle.containsKey("faceFunc")) {
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java) ||
                        Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    // The cast throws ClassCastException if the key holds an object of some other
                    // type.
                    __faceFunc = bundle.get("faceFunc") as FaceFunction?
                    if (__faceFunc == null) {
                        throw IllegalArgumentException("Argument \"faceFunc\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(FaceFunction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"faceFunc\" is missing and does not have an android:defaultValue")
            }
            // Unlike faceFunc, a present key that holds null is accepted here and yields null.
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
                // The style is optional. For example, a Bundle with only the four required keys
                // gives graphicsStyle = null.
                __graphicsStyle = null
            }
            return ResultAnimalFragmentArgs(__resultPath, __rankType, __styleId, __faceFunc, __graphicsStyle)
        }
    }
}
