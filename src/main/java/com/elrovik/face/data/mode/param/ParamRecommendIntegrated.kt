/*
 * Request body for a paged recommendation call; Gson's SerializedName maps each property to its
 * snake_case JSON key.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * userId goes out under the key phone_id, so renaming the property leaves the JSON unchanged.
 */
data class ParamRecommendIntegrated(
    @SerializedName("device")
    val deviceIntegrated: DeviceIntegrated,
    @SerializedName("product_info_id")
    val product_info_id:Int = 33,
    @SerializedName("phone_id")
    val userId:String,
    @SerializedName("country_code")
    val country_code:String = "zh",
    @SerializedName("page")
    val page:Int,
    @SerializedName("user_like_list")
    val userLikeList:List<UserLike>? = null
):Serializable
