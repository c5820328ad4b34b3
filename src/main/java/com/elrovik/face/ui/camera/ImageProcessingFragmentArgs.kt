/*
 * Rebuilds the image processing screen's arguments from a Bundle. inputSource, stickerId and func
 * each fall back to -1 when absent. The other four keys must be present or fromBundle throws
 * IllegalArgumentException. fileUri and faceFunction must also hold non-null values. imgUrl and
 * graphicsStyle may hold null as long as their keys exist. Object values go through the generic
 * Bundle.get and a cast, guarded by a class check on the declared type.
 */
package com.elrovik.face.ui.camera

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import java.io.Serializable

data class ImageProcessingFragmentArgs(
    val fileUri: Uri,
    val imgUrl: String?,
    val faceFunction: FaceFunction,
    val graphicsStyle: GraphicsStyle?,
    val inputSource: Int,
    val stickerId: Int,
    val func: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageProcessingFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app-defined Parcelable or
            // Serializable values such as FaceFunction.
            bundle.classLoader = ImageProcessingFragmentArgs::class.java.classLoader
            val __inputSource: Int
            if (bundle.containsKey("inputSource")) {
                __inputSource = bundle.getInt("inputSource")
            } else {
                __inputSource = -1
            }
            val __stickerId: Int
            if (bundle.containsKey("stickerId")) {
                __stickerId = bundle.getInt("stickerId")
            } else {
                __stickerId = -1
            }
            val __func: Int
            if (bundle.containsKey("func")) {
                __func = bundle.getInt("func")
            } else {
                __func = -1
            }
            val __fileUri: Uri?
            if (bundle.containsKey("fileUri")) {
                // Uri implements Parcelable, so this check always passes and the cast path is
                // taken.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __fileUri = bundle.get("fileUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected as well. This guarantees the non-null
                // fileUri that the constructor needs and lets the compiler smart-cast the value
                // later.
                if (__fileUri == null) {
                    throw IllegalArgumentException("Argument \"fileUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileUri\" is missing and does not have an android:defaultValue")
            }
            val __imgUrl : String?
            if (bundle.containsKey("imgUrl")) {
                // getString yields null when the key holds null. Only the key's presence is
                // required, so a null imgUrl is accepted.
                __imgUrl = bundle.getString("imgUrl")
            } else {
                throw IllegalArgumentException("Required argument \"imgUrl\" is missing and does not have an android:defaultValue")
            }
            val __faceFunction : FaceFunction?
            if (bundle.containsKey("faceFunction")) {
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java) ||
                        Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    __faceFunction = bundle.get("faceFunction") as FaceFunction?
                } else {
                    throw UnsupportedOperationException(FaceFunction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // faceFunction gets the same presence and non-null checks as fileUri because the
                // data class declares it non-null.
                if (__faceFunction == null) {
                    throw IllegalArgumentException("Argument \"faceFunction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"faceFunction\" is missing and does not have an android:defaultValue")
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
                // graphicsStyle is nullable in the data class, but its key still has to be
                // present. A Bundle that omits it fails, while one that stores null for it
                // succeeds.
                throw IllegalArgumentException("Required argument \"graphicsStyle\" is missing and does not have an android:defaultValue")
            }
            // Both earlier null checks throw, so __fileUri and __faceFunction are smart-cast to
            // non-null here.
            return ImageProcessingFragmentArgs(__fileUri, __imgUrl, __faceFunction,
                    __graphicsStyle, __inputSource, __stickerId, __func)
        }
    }
}
