/*
 * Holds storage credentials that Gson maps from snake_case JSON keys: access and secret keys,
 * sts_token, bucket name and endpoint, cache, and expiry as both text and a Unix number. Any field
 * left out keeps its empty or zero default.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class XKeyResult(
        @SerializedName("access_key") val access_key: String = "",
        @SerializedName("secret_key") val secret_key: String = "",
        @SerializedName("sts_token") val sts_token: String = "",
        @SerializedName("bucket_name") val bucket_name: String = "",
        @SerializedName("bucket_endpoint") val bucket_endpoint: String = "",
        @SerializedName("expire_human") val expire_human: String = "",
        @SerializedName("expire_unix") val expire_unix: Long = 0,
        @SerializedName("cache") val cache: String = ""
): Serializable {
}
