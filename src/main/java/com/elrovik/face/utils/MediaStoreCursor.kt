/*
 * Queries a MediaStore collection for each image's file path and id, newest first by DATE_ADDED,
 * and returns the cursor through the Ref holder.
 */
package com.elrovik.face.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import kotlin.jvm.internal.Ref

internal fun queryMediaStoreCursor(
    context: Context,
    cursor: Ref.ObjectRef<Cursor?>,
    mediaStoreCollection: Uri
) {
    val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID)
    val contentResolver = context.contentResolver
    // A null result from the resolver is stored as is, and the caller must close the cursor.
    cursor.element = contentResolver.query(mediaStoreCollection, projection, null, null, "DATE_ADDED DESC")
}
