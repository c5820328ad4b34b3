/*
 * Holds a paged recommendation request; productInfoId is a String here, not an Int.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * page starts at 1 and countryCode defaults to en.
 */
data class ParamRecommend(
    @SerializedName("product_info_id")
    val productInfoId: String,
    @SerializedName("phone_id")
    val phoneId: String,
    @SerializedName("country_code")
    val countryCode: String = "en",
    @SerializedName("page")
    val page: Int = 1
) : Serializable
