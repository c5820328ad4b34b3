/*
 * Uploads a source file and an optional cover one after the other and emits both results as one
 * list.
 */
package com.elrovik.face.data.repo

import android.net.Uri
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.remote.AliOssManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// 多文件上传
internal fun uploadFileListFlow(
    source: Uri, sourceExtension: String,
    cover: Uri?, coverExtension: String
): Flow<List<AliOssResult>> {
    return flow {
        val items = mutableListOf<AliOssResult>()
        items.add(AliOssManager.uploadFile(source, sourceExtension))
        // A null cover skips the second upload, so the list holds one item; otherwise the source
        // comes first and the cover second.
        if (cover != null) {
            items.add(AliOssManager.uploadFile(cover, coverExtension))
        }
        emit(items)
    }
}
