/*
 * Mirrors DressGuideData with hairstyle fields; its var flags likewise change equals and hashCode
 * when set.
 */
package com.elrovik.face.ui

data class HairstyleGuideData (
    val imgPath: String,
    val hairstyleId: String,
    val hairstyleName: String,
    val resultImgPath: String,
    val modelImgResId: Int?,
    val isFree: Boolean,
    val fit: Int,
    val taskId: Long,
    var isLoading: Boolean,
    var isShowBannerAd: Boolean,
)
