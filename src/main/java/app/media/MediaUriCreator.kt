/*
 * Contract for creating media rows and filling them, with each method returning the row's content
 * uri. When no type is given, movies default to VideoType.VIDEO_MPEG and pictures to
 * ImageType.IMAGE_JPEG.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import com.an.file.model.ImageType
import com.an.file.model.VideoType
import java.io.InputStream

interface MediaUriCreator {
    fun insertPictureStream(fileName: String, inputStream: InputStream): Uri

    fun insertBitmap(fileName: String, bitmap: Bitmap): Uri

    fun createMovie(fileName: String, mimeType: VideoType = VideoType.VIDEO_MPEG): Uri

    fun createPicture(fileName: String, mimeType: ImageType = ImageType.IMAGE_JPEG): Uri

    fun insertMovieStream(fileName: String, inputStream: InputStream): Uri
}
