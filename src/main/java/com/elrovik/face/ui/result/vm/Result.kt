/*
 * Pairs an image URL with an AnimalStyle, defaulting to no URL and EmptyStyle.
 */
package com.elrovik.face.ui.result.vm

import com.elrovik.face.ui.AnimalStyle

data class Result(
    val url: String = "",
    val effect: AnimalStyle = AnimalStyle.EmptyStyle
)
