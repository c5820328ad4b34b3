/*
 * Second level of the module tree. It has the same fields as WallPaperModuleResult except that
 * child_list holds WallPaperEntity items, which carry no child list, so nesting stops one level
 * below. Gson builds these from the parent's child_list array.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson does not enforce the Kotlin types here, so non-null fields such as content or moduleId come
 * back null when the JSON omits them, and using them can then throw a NullPointerException. sort
 * is only a stored value; nothing here orders child_list by it.
 */
data class WallPaperModuleResult2(


    /**
     * id	long
     */
    @SerializedName("id")
    val id: Long,
    /**
     * parent_id	long
     * 父id
     */
    @SerializedName("parent_id")
    val parentId: Long,
    /**
     * product_info_id
     * 项目ID
     */
    @SerializedName("product_info_id")
    val productInfoId: Int,
    /**
     * module_id
     * 模块ID
     */
    @SerializedName("module_id")
    val moduleId: String,
    /**
     * module_name
     * 模块名称
     */
    @SerializedName("module_name")
    val module_name: String,
    /**
     * module_type
     * 模块类型
     */
    @SerializedName("module_type")
    val module_type: Int,
    /**
     * content
     * 模块内容
     */
    @SerializedName("content")
    val content: String,
    /**
     * other_languages_content
     * 其他语言模块
     */
    @SerializedName("other_languages_content")
    val other_languages_content: String?,


    /**
     * country_img
     * 国家图片
     */
    @SerializedName("country_img")
    val country_img: String?,

    /**
     * img_url
     * 图片URL
     */
    @SerializedName("img_url")
    val img_url: String?,
    /**
     * video_url
     * 视频URL
     */
    @SerializedName("video_url")
    val video_url: String?,
    /**
     * other_url
     * 其他URL
     */
    @SerializedName("other_url")
    val other_url: String?,
    /**
     * text
     * 文字
     */
    @SerializedName("text")
    val text: String?,
    /**
     * sort
     * 排序
     */
    @SerializedName("sort")
    val sort: Int,

    /**
     * child_list
     * 二级分类列表
     */
    @SerializedName("child_list")
    val child_list: List<WallPaperEntity>?,




    ) : Serializable
