/*
 * Wraps a moderation reply whose capitalised Response object carries a Label and a Suggestion.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImageModerationResult(
    @SerializedName("Response")
    val response: ImageModerationResponse?
) : Serializable {

    data class ImageModerationResponse(
        @SerializedName("Label")
        val label: String = "",
        @SerializedName("Suggestion")
        val suggestion: String = ""
    ) : Serializable {
        /**
         * Quotes both strings so that empty values still show up as ''.
         */
        override fun toString(): String {
            return "ImageModerationResponse(label='$label', suggestion='$suggestion')"
        }
    }
}
