/*
 * Creates MediaStore rows for pictures and videos and fills them from a stream or a compressed
 * bitmap, returning the row's uri. createPicture and createMovie insert a row with display name,
 * MIME type and capture time into the external images or video collection. They return Uri.EMPTY
 * when the insert gives null. The insert methods build a row through these with default types,
 * then write through the resolver's output stream. Both copyStreamTo and insertBitmap signal
 * failure by returning Uri.EMPTY, but only insertBitmap deletes the row it created.
 */
package app.media

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.an.file.model.ImageType
import com.an.file.model.VideoType
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Writes images and videos into the shared MediaStore collections.
 */
@SuppressLint("InlinedApi")
internal class MediaStoreWriter(private val context: Application) : MediaUriCreator {

    /**
     * Relies on the interface default ImageType.IMAGE_JPEG, so the row is typed that way whatever
     * the stream holds.
     */
    override fun insertPictureStream(fileName: String, inputStream: InputStream): Uri {
        val videoUri = createPicture(fileName)
        // Uri.EMPTY has no path, so a failed insert skips the copy. In that case the input stream
        // is left open for the caller to close.
        return if (!videoUri.path.isNullOrEmpty())
            videoUri.copyStreamTo(inputStream) else videoUri
    }

    override fun insertBitmap(fileName: String, bitmap: Bitmap): Uri {
        var videoUri = createPicture(fileName)
        var os: OutputStream? = null
        try {
            os = context.contentResolver.openOutputStream(videoUri)
            /*quality 0~100 */bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the partly written row so no empty entry stays in the collection. The check
            // skips the delete when the row was never created.
            if (videoUri != Uri.EMPTY) context.contentResolver.delete(videoUri, null, null)
            videoUri = Uri.EMPTY
        } finally {
            // The nested finally makes close run even if flush throws.
            try {
                os?.flush()
            } finally {
                os?.close()
            }
        }
        return videoUri
    }

    override fun createMovie(fileName: String, mimeType: VideoType): Uri {
        val cr: ContentResolver = context.contentResolver
        // From Android Q the collection is addressed by volume name; older releases use the legacy
        // external content uri.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType.type)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return cr.insert(uri, contentValues) ?: Uri.EMPTY
    }

    override fun createPicture(fileName: String, mimeType: ImageType): Uri {
        val cr: ContentResolver = context.contentResolver
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType.type)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return cr.insert(uri, contentValues) ?: Uri.EMPTY
    }

    override fun insertMovieStream(fileName: String, inputStream: InputStream): Uri {
        val videoUri = createMovie(fileName)
        return if (!videoUri.path.isNullOrEmpty())
            videoUri.copyStreamTo(inputStream) else videoUri
    }

    /**
     * Copies in 4 KB chunks until read returns -1. Both streams are closed in the finally block.
     * On IOException the method returns Uri.EMPTY but leaves the created row in place.
     */
    private fun Uri.copyStreamTo(inputStream: InputStream): Uri {
        var temp = this
        var os: OutputStream? = null
        try {
            val bytes = ByteArray(4096)
            os = context.contentResolver.openOutputStream(this)
            var read: Int
            while (true) {
                // For example, a 10000-byte stream could give reads of 4096, 4096 and 1808, and
                // then -1 ends the loop.
                read = inputStream.read(bytes)
                if (read != -1) {
                    os?.write(bytes, 0, read)
                } else break
            }
            os?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            temp = Uri.EMPTY
        } finally {
            inputStream.close()
            os?.close()
        }
        return temp
    }
}
