/*
 * Holds an image URL and coeff string under Gson-named JSON keys.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers may omit type, async and outputMediaType to take their defaults.
 */
data class ParamGender(
    @SerializedName("img1_url")
    val imgUrl: String,
    @SerializedName("coeff")
    val coeff: String,
    @SerializedName("type")
    val type: Int = 2,
    @SerializedName("async")
    val async: Int = 0,
    @SerializedName("output_media_type")
    val outputMediaType: Int = 2
) : Serializable
