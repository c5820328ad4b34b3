/*
 * Rebuilds this fragment's navigation arguments from a Bundle. It requires a non-null faceFunc
 * entry, and it throws when the key is absent, the value is null, or FaceFunction is a type a
 * Bundle cannot carry.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elrovik.face.ui.FaceFunction
import java.io.Serializable

data class ResultInsStickerFragmentArgs(
    val faceFunc: FaceFunction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultInsStickerFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal FaceFunction, an app class,
            // when the value is read.
            bundle.classLoader = ResultInsStickerFragmentArgs::class.java.classLoader
            val __faceFunc : FaceFunction?
            if (bundle.containsKey("faceFunc")) {
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java) || Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    __faceFunc = bundle.get("faceFunc") as FaceFunction?
                } else {
                    throw UnsupportedOperationException(FaceFunction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected as well, because faceFunc is non-nullable
                // in the constructor.
                if (__faceFunc == null) {
                    throw IllegalArgumentException("Argument \"faceFunc\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"faceFunc\" is missing and does not have an android:defaultValue")
            }
            return ResultInsStickerFragmentArgs(__faceFunc)
        }
    }
}
