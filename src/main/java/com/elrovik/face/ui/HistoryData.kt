/*
 * Holds one history row; isLock is its only var, so updating it changes equals and hashCode.
 */
package com.elrovik.face.ui

data class HistoryData(
    val imagePath: String,
    val looksTypeImgResId: Int,
    val looksTypeText: String,
    val insertTime: String,
    var isLock: Boolean,
    val showAllRecord: Int,
    val showAllRecordText: String,
    val isEndTextClickable: Boolean
) {
    companion object {

    }
}
