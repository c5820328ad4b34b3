/*
 * Maps one module node from JSON through Gson. child_list holds nodes of this same type, so a
 * single response can describe a whole module tree. A null child_list, or an empty one, marks a
 * leaf. The sort value is only carried here and is not applied.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing a node also serializes its whole subtree through child_list. Callers must check the
 * nullable text and URL fields before use.
 */
data class SubModuleResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("parent_id")
    val parent_id: Long,
    @SerializedName("product_info_id")
    val product_info_id: Int,

    @SerializedName("module_id")
    val module_id: String,

    @SerializedName("module_name")
    val module_name: String,

    @SerializedName("module_type")
    val module_type: Int,

    @SerializedName("content")
    val content: String,

    @SerializedName("other_languages_content")
    val other_languages_content: String?,

    @SerializedName("country_img")
    val country_img: String?,

    @SerializedName("img_url")
    val img_url: String?,

    @SerializedName("video_url")
    val video_url: String?,

    @SerializedName("other_url")
    val other_url: String?,

    @SerializedName("text1")
    val text1: String?,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("child_list")
    val child_list: List<SubModuleResult>?
) :
    Serializable
