/*
 * Groups an integer generate type, an image path and a generate id.
 */
package com.elrovik.face.ui

data class ImgGenerateData(
    val generateType: Int,
    val imgPath: String,
    val generateId: String
) {
    companion object {
    }
}
