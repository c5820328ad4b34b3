/*
 * Carries a material cid, phone id and like value, all strings, under Gson-named keys.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * countryCode defaults to "en" when it is omitted.
 */
data class ParamLikeMaterial(
    @SerializedName("cid")
    val cid: String, // material的cid
    @SerializedName("phone_id")
    val phoneId: String, // 用户的唯一标识
    @SerializedName("like_enum")
    val likeEnum: String,
    @SerializedName("country_code")
    val countryCode: String = "en"
) : Serializable
