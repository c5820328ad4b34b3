/*
 * Holds one dress entry; isLoading and isShowBannerAd are var, so setting them changes equals and
 * hashCode.
 */
package com.elrovik.face.ui

data class DressGuideData (
    val imgPath: String,
    val dressId: String,
    val dressName: String,
    val resultImgPath: String,
    val modelImgResId: Int?,
    val isFree: Boolean,
    val fit: Int,
    val taskId: Long,
    var isLoading: Boolean,
    var isShowBannerAd: Boolean,
)
