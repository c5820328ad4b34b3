/*
 * Groups a generated image's result path and text labels; Serializable so it can be passed along.
 */
package com.elrovik.face.ui

import java.io.Serializable

data class SaveToAlbumData(
    val imgGenerateType: Int,
    val imgResultPath: String,
    val title: String,
    val des: String,
    val tab: String,
    val associatedObj: String
) : Serializable
