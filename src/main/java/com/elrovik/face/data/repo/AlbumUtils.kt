package com.elrovik.face.data.repo

import android.content.Context
import android.net.Uri
import com.an.file.FileManager
import com.elrovik.face.App
import java.io.File

/** Copies a downloaded file into the gallery. */
object AlbumUtils {
    fun saveImageToGallery(context: Context, file: File): Uri =
        file.inputStream().use { FileManager.getInstance(context).saveImage(file.name, it) }

    fun saveVideoToGallery(context: Context, file: File): Uri =
        file.inputStream().use { FileManager.getInstance(context).saveVideo(file.name, it) }
}

/** Downloads a URL into a file through the app's download client. */
class Downloader private constructor() {
    companion object {
        private val instance = Downloader()
        fun getInstance(context: Context) = instance
    }

    suspend fun download(url: String, dir: File, fileName: String): File? = Repository.downLoadFile(url, dir, fileName)
}

object FileUtilKt {
    /** Where downloads wait before they are copied to the gallery. */
    fun appDir(): File = File(App.application.cacheDir, "download")
}
