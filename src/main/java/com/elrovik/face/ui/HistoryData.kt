package com.elrovik.face.ui

/**
 * lock is mutable and part of equals and hashCode, so toggling it changes equality.
 */
data class HistoryData(
    val imgPath: String,
    val looksTypeImgResId: Int,
    val looksTypeText: String,
    val insertTime: String,
    var lock: Boolean,
    val itemType: Int,
    val endText: String,
    val endTextClickable: Boolean
) {
    companion object {

    }
}
