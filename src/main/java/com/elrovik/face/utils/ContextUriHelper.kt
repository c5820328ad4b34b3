/*
 * Decodes the image behind a content Uri into a downscaled Bitmap on the IO dispatcher. It reads
 * the stream twice: once for bounds only, then once for pixels. Any exception is printed and
 * yields null, and the finally block closes whichever stream is open.
 */
package com.elrovik.face.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

class ContextUriHelper(private val context: Context) {

    private suspend fun loadUriAsync(uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var imageBitmap: Bitmap? = null
            try {
                val contentResolver = context.contentResolver
                inputStream = contentResolver.openInputStream(uri)
                inputStream?.let {
                    imageBitmap = BitmapFactory.Options().run {
                        inJustDecodeBounds = true
                        // A bounds-only decode consumes the stream without producing pixels, which
                        // is why the stream is closed and reopened before the real decode.
                        BitmapFactory.decodeStream(inputStream, null, this)
                        // 生成原始比例的图片
                        if (outWidth <= 0 || outHeight <= 0) {
                            return@withContext null
                        }
                        var width: Float
                        var height: Float
                        // The shorter side is scaled to 720. A 1080x1920 image gets width 720,
                        // height 1920/1.5 = 1280 and inSampleSize 1920/1280 truncated to 1. A
                        // 4000x3000 image gets height 720 and inSampleSize 3000/720 truncated to
                        // 4.
                        if (outHeight > outWidth) {
                            width = 720f
                            height = outHeight / (outWidth / width)
                        } else {
                            height = 720f
                            width = outWidth / (outHeight / height)
                        }
                        inSampleSize = (outHeight / height).toInt()

                        inputStream?.close()
                        inputStream = contentResolver.openInputStream(uri)
                        inJustDecodeBounds = false
                        BitmapFactory.decodeStream(inputStream, null, this)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                inputStream?.apply {
                    runCatching { close() }
                }
            }

            imageBitmap
        }
    }

    companion object
}
