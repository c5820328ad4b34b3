/*
 * Holds one content item that Gson decodes from snake_case JSON keys; it implements Serializable,
 * so the whole object can go through Java serialization.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson keeps
 * these defaults for omitted keys; the like state, like count, unlock type and localTitle are var
 * so they can change in place.
 */
data class Material(
    @SerializedName("id")
    val id: Long = 1,
    @SerializedName("content_type")
    val contentType: Int = 1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("user_name")
    val userName: String = "",
    @SerializedName("media_url")
    val mediaUrl: String = "",
    @SerializedName("cover_img")
    val coverUrl: String = "",
    @SerializedName("user_is_like")
    var userIsLike: Boolean = false,
    @SerializedName("other_url")
    val otherUrl: String = "",
    @SerializedName("text1")
    val text1: String = "",
    @SerializedName("like_num")
    var likeNum: Int = 0,
    @SerializedName("unlock_type")
    var unlockType: Int = 0,
    @SerializedName("user_head_photo")
    val portraitUrl: String = "",
    @SerializedName("thumbnail_img")
    val thumbnailImg: String = "",
    var localTitle: String = "",
) : Serializable
