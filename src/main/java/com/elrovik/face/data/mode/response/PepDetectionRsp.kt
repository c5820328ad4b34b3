/*
 * Carries a response's request id and its output, which Gson reads as one plain string.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PepDetectionRsp(
    @SerializedName("request_id")
    val request_id: String,
    @SerializedName("output")
    val jsonString: String,
) : Serializable
