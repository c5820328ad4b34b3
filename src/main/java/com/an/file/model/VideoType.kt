/*
 * A video MIME type, with its string kept in type.
 */
package com.an.file.model

enum class VideoType(val type: String) {
    VIDEO_MPEG("video/mp4"),
}
