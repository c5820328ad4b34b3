package com.elrovik.face.data.mode.response

import java.io.Serializable

/** One detected face's box in the image, in pixels. */
data class FaceCoord(
    val x: Int,
    val y: Int,
    val w: Int,
    val h: Int,
) : Serializable
