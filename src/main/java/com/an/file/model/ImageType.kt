/*
 * An image MIME type, with its string kept in type.
 */
package com.an.file.model

enum class ImageType(val type: String) {
    IMAGE_JPEG("image/jpeg"),
}
