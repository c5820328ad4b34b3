/*
 * Rebuilds the start screen's two arguments from a Bundle. It reads the keys written by
 * AnalyseResultDirections.ToAnalyseStartFragment and falls back to false and null when a key is
 * absent.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.File
import java.io.Serializable

data public class AnalyseStartFragmentArgs(
    val useDemoModel: Boolean = false,
    val `file`: File? = null
) : NavArgs {
    override fun toString(): String =
        "FaceAnalyseStartFragmentArgs(isUseDemoModel=$useDemoModel, file=$file)"

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AnalyseStartFragmentArgs {
            // The class loader is set before any read so that stored objects can be unpacked with
            // this app's classes.
            bundle.classLoader = AnalyseStartFragmentArgs::class.java.classLoader
            val __isUseDemoModel : Boolean
            if (bundle.containsKey("isUseDemoModel")) {
                __isUseDemoModel = bundle.getBoolean("isUseDemoModel")
            } else {
                __isUseDemoModel = false
            }
            val __file : File?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
                        Serializable::class.java.isAssignableFrom(File::class.java)) {
                    // A key present with a null value, as written for a null file, yields null
                    // here; a stored value of another type makes the cast throw
                    // ClassCastException.
                    __file = bundle.get("file") as File?
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __file = null
            }
            return AnalyseStartFragmentArgs(__isUseDemoModel, __file)
        }
    }
}
