/*
 * Holds a result URL and request id, each defaulting to an empty string.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FaceAgeResult(@SerializedName("result_url")val url: String = "", @SerializedName("request_id")val id: String = ""): Serializable
