/*
 * Holds one published content item as returned by the server, mapped from JSON by Gson through the
 * snake_case keys. Each record carries the post itself, its author's name, photo and introduction,
 * and the viewer's like state. Serializable lets a whole item go through Java serialization as one
 * object.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only user_head_photo is declared nullable. Gson fills fields by reflection, so a missing key can
 * still leave another String null. Video width and height arrive as strings and must be parsed
 * before any size math.
 */
data class PublishContentInfoVo (
    @SerializedName("id")
    val id: Long, //主键
    @SerializedName("uid")
    val uid: Long, //账号id
    @SerializedName("user_head_photo")
    val user_head_photo: String?, //用户头像
    @SerializedName("user_name")
    val user_name: String, //用户名称
    @SerializedName("user_introduction")
    val user_introduction: String, //个人简介
    @SerializedName("content_type")
    val content_type: Int, //内容类型
    @SerializedName("content")
    val content: String, //内容
    @SerializedName("title")
    val title: String, //标题
    @SerializedName("media_url")
    val media_url: String, //媒体地址
    @SerializedName("video_wide")
    val video_wide: String, //视频宽度
    @SerializedName("video_high")
    val video_high: String, //视频高度
    @SerializedName("like_num")
    val like_num: Int, //点赞数
    @SerializedName("user_is_like")
    val user_is_like: Boolean, //用户是否点赞
    @SerializedName("text1")
    val text1: String,
    @SerializedName("cover_img")
    val cover_img: String//封面
) : Serializable
