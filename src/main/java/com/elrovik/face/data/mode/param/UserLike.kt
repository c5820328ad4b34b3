/*
 * Click count per content type, sent in user_like_list.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * click_num is a var, so a count can change in place.
 */
data class UserLike(
    @SerializedName("content_type")
    val content_type:Int,
    @SerializedName("click_num")
    var click_num:Int
):Serializable
