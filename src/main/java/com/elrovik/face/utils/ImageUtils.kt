/*
 * Holds bitmap helpers that read GL framebuffer pixels, open and decode content Uris, correct EXIF
 * orientation and write one sticker PNG. getStickerPhotoFile and saveStickerPhoto build the same
 * path, cacheDir/sticker_pho/sticker_pho.png, so a file saved by one is found by the other.
 */
package com.elrovik.face.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.opengl.GLException
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

object ImageUtils {
    /**
     * Must run on the thread that owns the current GL context. It reads a width-by-height block
     * from the framebuffer origin.
     */
    fun readGlBitmap(width: Int, height: Int, gl: GL10): Bitmap? {
        val bitmapBuffer = IntArray(width * height)
        val bitmapSource = IntArray(width * height)
        val intBuffer: IntBuffer = IntBuffer.wrap(bitmapBuffer)
        intBuffer.position(0)
        try {
            gl.glReadPixels(0, 0, width, height, 6408, 5121, intBuffer)
            var offset1: Int
            var offset2: Int
            // Flip rows vertically and swap the red and blue channels
            for (i in 0 until height) {
                offset1 = i * width
                // GL rows start at the bottom, so source row i is written to bitmap row height - i
                // - 1; with height 4, row 0 lands in row 3.
                offset2 = (height - i - 1) * width
                for (j in 0 until width) {
                    val texturePixel = bitmapBuffer[offset1 + j]
                    val blue = texturePixel shr 16 and 0xff
                    val red = texturePixel shl 16 and 0x00ff0000
                    val pixel = texturePixel and -0xff0100 or red or blue
                    bitmapSource[offset2 + j] = pixel
                }
            }
        } catch (e: GLException) {
            "createBitmapFromGLSurface: ${e.message}"
            return null
        }
        var bitmap = Bitmap.createBitmap(bitmapSource, width, height, Bitmap.Config.ARGB_8888)
        return bitmap
    }

    /**
     * Returns null when the provider cannot find the content.
     */
    fun openUriInputStream(context: Context, uri: Uri?): InputStream? {
        return try {
            context.contentResolver.openInputStream(uri!!)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    fun getStickerPhotoFile(): File {
        val photoDir = File(getCacheDirectory(), "sticker_pho")
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }
        return File(photoDir, "sticker_pho.png")
    }

    /**
     * The stream must carry the encoded image so its EXIF header can be read. Normal orientation
     * returns the input untouched. Tags other than the three rotations get a zero-degree matrix
     * and so an unrotated copy. Null comes back only if creating the rotated bitmap throws.
     */
    fun rotateBitmapByExif(inputBitmap: Bitmap, imageData: InputStream): Bitmap? {
        val exif = ExifInterface(imageData)
        val tag = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        if (tag == ExifInterface.ORIENTATION_NORMAL) {
            return inputBitmap
        }
        val matrix = Matrix()
        when (tag) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            else -> matrix.postRotate(0f)
        }
        var canvasBitmap: Bitmap? = null
        try {
            canvasBitmap = Bitmap.createBitmap(
                inputBitmap,
                0,
                0,
                inputBitmap.width,
                inputBitmap.height,
                matrix,
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return canvasBitmap
    }

    /**
     * Replaces any earlier sticker file and reports the outcome to the listener synchronously on
     * the calling thread. The bitmap is recycled in every case, so the caller must not reuse it
     * afterwards. An exception other than IOException still recycles it but skips the listener.
     */
    fun saveStickerPhoto(bitmap: Bitmap, listener: (Boolean) -> Unit) {
        val photoDir = File(getCacheDirectory(), "sticker_pho")
        if (!photoDir.exists()) {
            photoDir.mkdirs()
        }
        val photoFile = File(photoDir, "sticker_pho.png")
        if (photoFile.exists()) {
            photoFile.delete()
        }
        try {
            FileOutputStream(photoFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            listener(true)
        } catch (e: IOException) {
            e.printStackTrace()
            listener(false)
        } finally {
            bitmap.recycle()
        }
    }

    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }
}
