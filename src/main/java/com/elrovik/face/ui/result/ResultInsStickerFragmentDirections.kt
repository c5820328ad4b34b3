/*
 * Builds the navigation actions that leave the sticker result screen: one leads to the image
 * fragment and one to the video fragment. Each action pairs a fixed action id with a Bundle that
 * holds the chosen RecommendBean under the key "recommendBean". Callers get actions from the
 * companion factories as plain NavDirections, and navigation then reads actionId and arguments.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.RecommendBean
import com.animalface.filter.R
import java.io.Serializable

class ResultInsStickerFragmentDirections {
    data class ActionResultInsStickerFragmentToInsStickerImgFragment(
        val recommendBean: RecommendBean
    ) : NavDirections {
        override val actionId: Int = R.id.action_resultInsStickerFragment_to_insStickerImgFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                result.putParcelable("recommendBean", this.recommendBean as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                result.putSerializable("recommendBean", this.recommendBean as Serializable)
            } else {
                throw UnsupportedOperationException(RecommendBean::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class ActionResultInsStickerFragmentToInsStickerVideoFragment(
        val recommendBean: RecommendBean
    ) : NavDirections {
        override val actionId: Int = R.id.action_resultInsStickerFragment_to_insStickerVideoFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                result.putParcelable("recommendBean", this.recommendBean as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                result.putSerializable("recommendBean", this.recommendBean as Serializable)
            } else {
                throw UnsupportedOperationException(RecommendBean::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * The factories hide the concrete action classes, so callers depend only on NavDirections.
     */
    companion object {
        fun actionToInsStickerImgFragment(recommendBean: RecommendBean): NavDirections =
                ActionResultInsStickerFragmentToInsStickerImgFragment(recommendBean)

        fun actionToInsStickerVideoFragment(recommendBean: RecommendBean): NavDirections =
                ActionResultInsStickerFragmentToInsStickerVideoFragment(recommendBean)
    }
}
