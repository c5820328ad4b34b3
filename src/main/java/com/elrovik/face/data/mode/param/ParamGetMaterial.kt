/*
 * Describes a paged material lookup for one product and phone id, with Gson-named JSON keys.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Without explicit values the request asks for page 1, 20 items per page, country code "en".
 */
data class ParamGetMaterial(
    @SerializedName("product_info_id")
    val productInfoId: String,
    @SerializedName("phone_id")
    val phoneId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("page_size")
    val pageSize: Int = 20,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("country_code")
    val countryCode: String = "en"
) : Serializable
