/*
 * Request body pairing an image URL with an Int style, serialized by Gson under the snake_case
 * keys given.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamAnimal2(
    @SerializedName("image_url") val srcImgUrl: String,
    @SerializedName("style") val type: Int,
    @SerializedName("async") val async: Int = 0,
) : Serializable
