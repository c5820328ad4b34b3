/*
 * Handles each OSS upload result emitted to it: when both file URL and object name are present, it
 * stores them with the current time against the view model's image path, then requests the
 * cross-dress; otherwise it marks image generation failed.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 阿里云OSS上传结果
 * @see FaceAnalyseResultViewModel.invokeCrossDress
 */
class CrossDressCollector<T>(
    private val viewModel: FaceAnalyseResultViewModel,
    private val hairStyle: Int,
    private val dressId: Int
) : FlowCollector<AliOssResult> {

    override suspend fun emit(value: AliOssResult) {
        onEmit(value)
    }

    suspend fun onEmit(aliOssResult: AliOssResult) {
        AppLogger.log("FaceAnalyseResultViewModel", "aliOssResult = $aliOssResult")
        // An empty URL or object name counts as a failed upload.
        if (aliOssResult.fileUrl.isNotEmpty() && aliOssResult.objectName.isNotEmpty()) {
            val db = QDatabase.getInstance(App.getContext())
            db.guideDao()
                .updateAnalyseOss(
                    viewModel.args.imgPath,
                    System.currentTimeMillis(),
                    aliOssResult.objectName,
                    aliOssResult.fileUrl
                )
            // Called only after the database update has finished.
            viewModel.crossDress(hairStyle, aliOssResult.fileUrl, dressId)
        } else {
            viewModel.imgGenerateFailed()
        }
    }

}
