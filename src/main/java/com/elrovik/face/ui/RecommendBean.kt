/*
 * Describes one entry in a mixed list of recommendations, ads, results and full-screen videos.
 * itemType picks the kind of entry from the companion constants, and Serializable lets the whole
 * object be passed along as one value.
 */
package com.elrovik.face.ui

import java.io.Serializable

data class RecommendBean(
    val itemType: Int,
    val id: Long? = null, val uid: Long? = null,
    val user_head_photo: String? = null, val user_name: String? = null,
    val content_type: Int? = null,
    val media_url: String? = null, var like_num: Int? = null,
    var user_is_like: Boolean? = null,
    val text1: String? = null,
    val cover_img: String? = null,
    val videoLocalPath: String? = null,
    val tag: String? = null,
    val des: String? = null,
    var isDislikeAd: Boolean = false
) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString; it starts at
     * 1 on every new instance.
     */
    var playStatus = 1

    companion object {
        const val ITEM_TYPE_WHEEL = 1
        const val ITEM_TYPE_RECM = 2
        const val ITEM_TYPE_BANNER_AD = 3
        const val ITEM_TYPE_RESULT_1 = 4
        const val ITEM_TYPE_RESULT_2 = 5
        const val ITEM_TYPE_RECM_BIG = 6
        const val ITEM_TYPE_RECM_2 = 7
        const val ITEM_FULL_SCREEN_VIDEO_SOUL_ANIMAL = 8
        const val ITEM_FULL_SCREEN_VIDEO_PET = 9
        const val ITEM_FULL_SCREEN_VIDEO_WALLPAPER = 10
        const val ITEM_FULL_SCREEN_VIDEO_INFORMATION_FLOW = 11
        const val ITEM_SELECTED_TOP = 12
        const val ITEM_TYPE_RECM_3 = 13
        const val ITEM_TYPE_RESULT_INS_IMG = 14
    }


}
