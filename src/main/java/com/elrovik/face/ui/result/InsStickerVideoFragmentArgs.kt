/*
 * Rebuilds the arguments for the sticker video screen from a Bundle. It needs a non-null
 * RecommendBean under "recommendBean" and throws IllegalArgumentException if the key is missing or
 * the value is null.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elrovik.face.ui.RecommendBean
import java.io.Serializable

data class InsStickerVideoFragmentArgs(
    val recommendBean: RecommendBean
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InsStickerVideoFragmentArgs {
            // The loader must be set before the get call below, or the bean may fail to unmarshal.
            bundle.classLoader = InsStickerVideoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("recommendBean")) {
                throw IllegalArgumentException("Required argument \"recommendBean\" is missing and does not have an android:defaultValue")
            } else {
                // If the bean type is neither Parcelable nor Serializable, this throws
                // UnsupportedOperationException before the lookup is tried.
                if (!Parcelable::class.java.isAssignableFrom(RecommendBean::class.java) &&
                    !Serializable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                    throw UnsupportedOperationException(RecommendBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The nullable cast followed by the elvis throw keeps the non-null field from
                // holding null.
                val recommendBean = bundle.get("recommendBean") as RecommendBean?
                    ?: throw IllegalArgumentException("Argument \"recommendBean\" is marked as non-null but was passed a null value.")
                return InsStickerVideoFragmentArgs(recommendBean)
            }
        }
    }
}
