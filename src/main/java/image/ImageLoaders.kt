package image

import android.content.Context
import coil.ImageLoader

/** Makes the app's Coil image loader. */
class ImageLoaders private constructor() {
    companion object {
        val instance = ImageLoaders()
    }

    fun create(context: Context): ImageLoader = ImageLoader.Builder(context).crossfade(true).build()
}
