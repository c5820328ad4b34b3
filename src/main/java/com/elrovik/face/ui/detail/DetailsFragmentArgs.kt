/*
 * Turns a Bundle back into the detail screen's navigation arguments. Their only value is the
 * RecommendBean stored under the key "recmBean", and fromBundle either returns it wrapped or
 * throws.
 */
package com.elrovik.face.ui.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elrovik.face.ui.RecommendBean
import java.io.Serializable

data class DetailsFragmentArgs(
    val recmBean: RecommendBean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            // Set first so the bundle can unpack a parcelled or serialized RecommendBean with this
            // app's classes.
            bundle.setClassLoader(DetailsFragmentArgs::class.java.classLoader)

            val recmBean: RecommendBean = if (!bundle.containsKey("recmBean")) {
                throw IllegalArgumentException("Required argument \"recmBean\" is missing and does not have an android:defaultValue")
            } else {
                // Checked by reflection at run time; a bean type that is neither Parcelable nor
                // Serializable throws instead of being read.
                if (Parcelable::class.java.isAssignableFrom(RecommendBean::class.java) ||
                    Serializable::class.java.isAssignableFrom(RecommendBean::class.java)
                ) {
                    // A key that is present but holds null fails here, just as a missing key fails
                    // above.
                    bundle.get("recmBean") as RecommendBean?
                        ?: throw IllegalArgumentException("Argument \"recmBean\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        RecommendBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            return DetailsFragmentArgs(recmBean)
        }
    }
}
