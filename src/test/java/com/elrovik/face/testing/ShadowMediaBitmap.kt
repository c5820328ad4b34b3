package com.elrovik.face.testing

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test harness shadow (named in robolectric.properties, so the tests and the start command share
 * it): `MediaStore.Images.Media.getBitmap` decodes the picture behind the uri as a device does,
 * where Robolectric's own shadow answers a blank 100x100 bitmap.
 */
@Implements(MediaStore.Images.Media::class)
class ShadowMediaBitmap {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap? = resolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
    }
}
