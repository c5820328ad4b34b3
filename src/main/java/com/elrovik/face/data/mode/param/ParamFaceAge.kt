package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 @Description 年龄 参数
 */
data class ParamFaceAge(
    @SerializedName("image_url") var imgUrl: String,
    @SerializedName("target_age") var age: Int,
    @SerializedName("async") var async: Int = 0,
) : Serializable
