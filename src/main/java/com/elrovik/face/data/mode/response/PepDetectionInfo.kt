/*
 * Holds one detection result that Gson reads: a name, a verified flag and a float confidence.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PepDetectionInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("confidence")
    val confidence: Float,
): Serializable
