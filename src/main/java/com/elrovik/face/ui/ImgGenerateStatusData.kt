/*
 * Pairs an integer status with an ImgGenerateData that may be null.
 */
package com.elrovik.face.ui

data class ImgGenerateStatusData(
    val generateStatus: Int,
    val imgGenerateData: ImgGenerateData?
) {
    companion object {
    }
}
