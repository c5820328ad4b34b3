/*
 * Wraps a single AliOssManager.uploadFile call in a cold flow that emits its result.
 */
package com.elrovik.face.data.repo

import android.net.Uri
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.remote.AliOssManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// 阿里云上传
internal fun uploadFileFlow(fileUri: Uri, extension: String): Flow<AliOssResult> {
    return flow {
        // The upload runs only when the flow is collected.
        emit(AliOssManager.uploadFile(fileUri, extension))
    }
}
