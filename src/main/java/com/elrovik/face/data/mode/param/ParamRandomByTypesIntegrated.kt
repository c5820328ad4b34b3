/*
 * Holds a request body for random items across a list of types; Gson maps each property to its
 * annotated key, so userId is sent as phone_id.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * top and size are nullable but have no defaults, so callers must pass them, even as null.
 */
data class ParamRandomByTypesIntegrated(
    @SerializedName("device")
    val deviceIntegrated: DeviceIntegrated,
    @SerializedName("product_info_id")
    val product_info_id: Int = 33,
    @SerializedName("phone_id")
    val userId: String,
    @SerializedName("country_code")
    val country_code: String = "zh",
    @SerializedName("type_list")
    val typeList: List<Int>,
    @SerializedName("top")
    val top: Boolean?,
    @SerializedName("size")
    val size: Int?
) : Serializable
