/*
 * Decodes an image stream into a Bitmap, blocking the calling thread until decoding finishes.
 */
package com.elrovik.face.ui.wallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

/**
 * Returns null when the stream's data cannot be decoded as an image.
 */
fun loadBitmapAsync(inputStream: InputStream): Bitmap? {
    return BitmapFactory.decodeStream(inputStream)
}
