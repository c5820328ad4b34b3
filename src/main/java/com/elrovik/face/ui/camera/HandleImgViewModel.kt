/*
 * Takes a portrait photo through face detection and compression, then either keeps an analysis
 * copy or uploads the image and has it audited. Each outcome is reported as an ImgHandleStep on
 * imgHandleFlow. Control runs from detectFace or faceDetect to zipFileSaveToLocal. From there,
 * step 3 goes to saveAnalysePhoto, and any other step goes to upLoadFile, then imageAudit, then
 * savePortrait. The mutable step field, set from outside, picks the branch and whether head angles
 * are checked. All work runs in viewModelScope, so pending results are dropped once the view model
 * is cleared.
 */
package com.elrovik.face.ui.camera

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrovik.face.App
import com.elrovik.face.data.mode.response.ImgAuditRsp
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.FaceDetectUtil
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elrovik.face.utils.AppLogger as TagLog

class HandleImgViewModel: ViewModel() {

    companion object {
        private const val TAG = "HandleImgViewModel"
    }

    /**
     * A shared flow with default settings has no replay and no buffer, so a step emitted while
     * nothing is collecting is lost.
     */
    val imgHandleFlow by lazy { MutableSharedFlow<ImgHandleStep>() }

    /**
     * A value of 3 selects the analysis path with the angle check; any other value selects upload
     * and audit.
     */
    var step = 1
    var lastStep = -1

    fun faceDetect(context: Context, imgUri: Uri) {
        AppLogger.log(TAG, "人脸检测")
        FaceDetectUtil.analyseImage(context, imgUri) { result, faces ->
            if (result && !faces.isNullOrEmpty()) {
                if (step == 3) {//如果是步骤3的情况判断下人脸角度
                    val face = faces[0]
                    // Only the first detected face is judged. For example, yaw 10, pitch 25, roll
                    // 0 fails because pitch is not below 20.
                    if (abs(face.yaw) < 15 && abs(face.pitch) < 20 && abs(face.roll) < 15) {
                        AppLogger.log(TAG, "人脸检测成功")
                        zipFileSaveToLocal(imgUri)
                    } else {
                        TagLog.tag(TAG).d("人脸角度不对")
                        faceDetectError()
                    }
                } else {
                    AppLogger.log(TAG, "人脸检测成功")
                    zipFileSaveToLocal(imgUri)
                }
            } else {//没有找到人脸
                // This also covers the case where analysis reported failure even though faces were
                // returned.
                faceDetectError()
            }
        }
    }

    private fun faceDetectError() {
        viewModelScope.launch(Dispatchers.Main) {
            AppLogger.log(TAG, "人脸检测失败")
            imgHandleFlow.emit(ImgHandleStep.ofIdle())
        }
    }

    /**
     * The step codes are 0 save failed, 1 idle, 2 upload error, 3 audit not passed, 4 image
     * accepted (carrying uri and url) and 5 analysis file (carrying file).
     */
    data class ImgHandleStep(val step: Int, val uri: Uri? = null, val imgUrl: String? = null, val file: File? = null) {
        companion object {
            fun ofSaveFailed(): ImgHandleStep = ImgHandleStep(0)
            fun ofIdle(): ImgHandleStep = ImgHandleStep(1)
            fun ofFaceError(): ImgHandleStep = ImgHandleStep(2)
            fun ofAudited(): ImgHandleStep = ImgHandleStep(3)
            fun ofImage(uri: Uri, imgUrl: String): ImgHandleStep = ImgHandleStep(4, uri, imgUrl)
            fun ofFile(file: File): ImgHandleStep = ImgHandleStep(5, file = file)
        }
    }

    fun imageAudit(imgUri: Uri, imgUrl: String) {
        viewModelScope.launch {
            // The async block is awaited at once, so this runs as a sequential IO call. It keeps
            // the last response collected, and any exception leaves the result null.
            val imgAuditDeferred = async(Dispatchers.IO) {
                var imgAuditRsp: ImgAuditRsp? = null
                try {
                    Repository.instance.imageAudit(imgUrl).collect{
                        AppLogger.log(TAG, "imgAuditRsp = $it")
                        imgAuditRsp = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.log(TAG, "imageAuditException = $e")
                }
                imgAuditRsp
            }
            val imgAuditRsp = imgAuditDeferred.await()
            // A null response, from an error or from no emission, fails this comparison and is
            // treated as not passed.
            if (imgAuditRsp?.comprehensive_advice == "pass") {//审核通过
                try {
                    savePortrait()
                    imgHandleFlow.emit(ImgHandleStep.ofImage(imgUri, imgUrl))
                } catch (e: Exception) {
                    // A failure while saving the portrait is reported the same way as a rejected
                    // audit.
                    imgHandleFlow.emit(ImgHandleStep.ofAudited())
                }
            } else {
                imgHandleFlow.emit(ImgHandleStep.ofAudited())
            }
        }
    }

    fun detectFace(context: Context, imgUri: Uri) {
        faceDetect(context, imgUri)
    }

    /**
     * 保存分析结果的照片
     */
    suspend fun saveAnalysePhoto(function: (File) -> Unit) {
        // If there is no temp portrait file, the callback is never invoked, so the caller gets no
        // step at all.
        CommonUtil.getTempPortraitFile()?.let { photoFile ->
            val analyseFileDir = File(AndroidUtils.getCacheDirectory(), "alyPic").apply {
                if (!exists()) {
                    mkdirs()
                }
            }

            // The millisecond prefix keeps repeated copies of the same temp file from overwriting
            // each other.
            val alyFile = File(analyseFileDir, System.currentTimeMillis().toString() + "_" + photoFile.name)
            AppLogger.log(TAG, "saveAnalysePhoto = " + alyFile.absolutePath)
            withContext(Dispatchers.IO) { CommonUtil.copyFile(photoFile, alyFile) }

            function(alyFile)
        }
    }

    /**
     * 将临时人像照片复制到去掉 temp 的路径
     */
    suspend fun savePortrait() {
        CommonUtil.getTempPortraitFile()?.let { photoFile ->
            CommonUtil.clearPortraitFiles()
            // Removing the separator plus "temp" maps, for example, cache/temp/p.jpg to
            // cache/p.jpg.
            val portraitFile = photoFile.absolutePath.replace(File.separator + "temp", "")
            AppLogger.log(TAG, "portraitPath = $portraitFile")
            withContext(Dispatchers.IO) {
                CommonUtil.copyFile(photoFile, File(portraitFile))
            }
        }
    }

    fun upLoadFile(fileUri: Uri) {
        viewModelScope.launch {
            try {
                AppLogger.log(TAG, "上传图片到 AliOss")
                val aliOssResult = Repository.instance.uploadFile(fileUri).flowOn(Dispatchers.IO)
                aliOssResult.collect {
                    AppLogger.log(TAG, "aliOssResult = $it")
                    // Each upload result emitted by the flow starts its own audit coroutine.
                    imageAudit(fileUri, it.fileUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An upload failure is reported with the face-error code, 2.
                imgHandleFlow.emit(ImgHandleStep.ofFaceError())
            }
        }
    }

    /**
     * 压缩图片并保存到指定路径
     */
    fun zipFileSaveToLocal(imgUri: Uri) {
        viewModelScope.launch {
            AppLogger.log(TAG, "zipFileSaveToLocal")
            // Compression runs on IO, and a null result means it failed.
            val outFile: File? = withContext(Dispatchers.IO){CommonUtil.compressPortraitImage(App.instance, imgUri)}
            if (outFile == null) {
                AppLogger.log(TAG, "zipFileSaveToLocal failed")
                imgHandleFlow.emit(ImgHandleStep.ofSaveFailed())
            } else {
                AppLogger.log(TAG, "zipFileSaveToLocal succeed")
                // step is read when compression finishes, so a change made after detection affects
                // this branch.
                if (step == 3) {
                    //保存分析图片
                    viewModelScope.launch {
                        saveAnalysePhoto {
                            // The callback is not a suspend function, so emitting needs a new
                            // coroutine here.
                            viewModelScope.launch(Dispatchers.Main) {
                                imgHandleFlow.emit(ImgHandleStep.ofFile(it))
                            }
                        }
                    }
                } else {
                    //上传图片到阿里云服务器
                    upLoadFile(Uri.fromFile(outFile))
                }
            }
        }
    }

}
