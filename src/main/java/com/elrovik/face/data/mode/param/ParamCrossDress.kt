package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 @Description 服饰创建 参数
 */

data class ParamCrossDress(
    @SerializedName("image_url") val image_url: String,
    @SerializedName("hair_style") val hair_style: Int,
    @SerializedName("async") val async: Int = 0
) : Serializable
