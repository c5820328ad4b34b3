/*
 * Holds a request body for random items of a single type, serialized by Gson under the annotated
 * keys.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the multi-type request, top defaults to null and there is no size field.
 */
data class ParamRandomIntegrated(
    @SerializedName("device")
    val device: DeviceIntegrated,
    @SerializedName("product_info_id")
    val product_info_id: Int = 33,
    @SerializedName("phone_id")
    val phone_id: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("country_code")
    val country_code: String = "zh",
    @SerializedName("top")
    val top: Boolean? = null
) : Serializable
