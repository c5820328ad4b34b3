/*
 * Wraps a MediaUriCreator so callers can save an image stream, a video stream or a bitmap under a
 * file name and get back the Uri that the writer returns. The companion builds instances and sends
 * sharing on to FileSharer.
 */
package com.an.file

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.media.FileSharer
import app.media.MediaStoreWriter
import app.media.MediaUriCreator
import java.io.InputStream

/** Saves pictures and videos to the shared gallery (app/media) and shares them. */
class FileManager private constructor(private val writer: MediaUriCreator) {

    companion object {
        /**
         * Each call builds a new FileManager. The cast needs the context's applicationContext to
         * be an Application, or it throws ClassCastException.
         */
        fun getInstance(context: Context) = FileManager(MediaStoreWriter(context.applicationContext as Application))

        fun create(context: Context) = getInstance(context)

        fun share(context: Context, uri: Uri, title: String) = FileSharer.share(context, uri, title)

        fun shareFile(context: Context, uri: Uri, title: String) = FileSharer.share(context, uri, title)
    }

    fun saveImage(fileName: String, inputStream: InputStream): Uri = writer.insertPictureStream(fileName, inputStream)

    fun saveVideo(fileName: String, inputStream: InputStream): Uri = writer.insertMovieStream(fileName, inputStream)

    fun saveBitmap(fileName: String, bitmap: Bitmap): Uri = writer.insertBitmap(fileName, bitmap)
}
