/*
 * Holds the fields of a publish request; Gson writes each property under its annotated JSON key,
 * so cid is sent as uid.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * text1, contentType, mediaUrl and cover_img have no defaults and must always be supplied.
 */
data class ParamPublish(
    @SerializedName("uid")
    val cid: String = "1263",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("text1")
    val text1: String,
    @SerializedName("hot_ratio")
    val hot_ratio: Long = 1000,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("media_url")
    val mediaUrl: String,
    @SerializedName("cover_img")
    val cover_img: String
) : Serializable
