/*
 * Uploads a file, then passes each resulting file URL to dispatchFaceTask. Any non-cancellation
 * error is reported through onUpLoadFileFailed.
 */
package com.elrovik.face.ui.camera

import android.net.Uri
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun ImageProcessingFragment.upLoadFileBody(fileUri: Uri) {
    try {
        Repository.uploadFile(fileUri)
            .flowOn(Dispatchers.IO)
            .collect { aliOssResult ->
                AppLogger.log("ImageProcessingFragment", "aliOssResult = $aliOssResult")
                dispatchFaceTask(aliOssResult.fileUrl)
            }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        onUpLoadFileFailed()
    }
}
