/*
 * Request body for a face swap on the video named by videoCode.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * faceImgUrl defaults to an empty list, selectIndexs to null, and async to 0.
 */
data class ParamSwapFace(
    @SerializedName("video_code")
    val videoCode: String,
    @SerializedName("img_url_list")
    val faceImgUrl: List<String> = emptyList() ,
    @SerializedName("face_id_list")
    val selectIndexs: List<Int>? = null,
    @SerializedName("async")
    val async: Int = 0,
): Serializable
