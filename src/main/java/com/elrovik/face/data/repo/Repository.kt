/*
 * Wraps the app's remote work behind cold Kotlin flows that do nothing until they are collected:
 * graphics-queue tasks, face transforms, downloads into local storage and the gallery, and
 * object-storage uploads and deletes. Many public methods build a flow from a private block, which
 * is a suspend lambda with a FlowCollector receiver. They then pass each ApiResponse through
 * unwrapResponse, which yields the data on code 0 and throws ApiException otherwise. Request
 * parameters are serialized with Gson into an OkHttp request body before each API call.
 * getOSSConfig keeps storage credentials in CacheStore and reuses them while more than thirty
 * minutes remain before they expire.
 */
package com.elrovik.face.data.repo

import android.content.Context
import android.net.Uri
import com.an.file.FileManager
import com.elrovik.face.App
import com.elrovik.face.data.mode.param.ParamCrossDress
import com.elrovik.face.data.mode.param.ParamCrossDressCreate
import com.elrovik.face.data.mode.param.ParamCrossDressQuery
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.RspGraphicsQueue
import com.elrovik.face.data.remote.AliOssManager
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.elrovik.face.utils.AppLogger
import okhttp3.RequestBody.Companion.toRequestBody
import com.alibaba.sdk.android.oss.model.DeleteObjectResult as OssDeleteResult
import com.elrovik.face.data.mode.constant.MaterialConstant
import com.elrovik.face.data.mode.param.DeviceXKey
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.elrovik.face.data.mode.response.XKeyResult
import com.elrovik.face.data.remote.exception.ApiException
import com.elrovik.face.utils.CacheStore
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import param.config.ParamOssConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.elrovik.face.data.mode.response.FaceSwapResult

object Repository {

    /**
     * Returns the object itself, so callers can reach it through an instance property as well as
     * by the object name.
     */
    val instance: Repository get() = this


    /**
     * Returns the body that asks the graphics queue to create a cross-dress task, without running
     * it. crossDressCreate turns it into a flow, so the request is sent only when that flow is
     * collected.
     */
    private fun crossDressCreateBlock(
        imgUrl: String,
        hairStyle: Int,
        isVip: Boolean
    ): suspend FlowCollector<ApiResponse<RspGraphicsQueue>>.() -> Unit {
        return {
            // VIP callers get priority 1 and everyone else gets 0. The image url and hair style
            // travel nested under reference.
            val param = ParamCrossDressCreate(
                reference = ParamCrossDress(
                    image_url = imgUrl,
                    hair_style = hairStyle
                ),
                priority = if (isVip) 1 else 0
            )
            val gson = Gson().toJson(param)
            // The JSON string becomes the request body with no media type attached.
            val body = gson.toRequestBody()
            val api = ApiClientFactory.getGraphicsQueueApi()
            val rsp = api.create(body)
            AppLogger.tag("Repository").d("crossDressCreate rsp = ${rsp}")
            // The raw response is emitted unchecked. A non-zero code becomes an ApiException only
            // in the unwrapResponse step that crossDressCreate applies.
            emit(rsp)
        }
    }

    /**
     * Follows the same request pattern as the create block, but looks the task up by its id
     * through the queue's query call.
     */
    private fun crossDressQueryBlock(
        task_id: Long
    ): suspend FlowCollector<ApiResponse<RspGraphicsQueue>>.() -> Unit {
        return {
            val param = ParamCrossDressQuery(
                task_id = task_id
            )
            val gson = Gson().toJson(param)
            val body = gson.toRequestBody()
            val api = ApiClientFactory.getGraphicsQueueApi()
            val rsp = api.query(body)
            AppLogger.tag("Repository").d("crossDressQuery rsp = ${rsp}")
            emit(rsp)
        }
    }

    /**
     * AliOssManager.delFile runs each time this flow is collected, and its result is emitted as
     * is.
     */
    fun delFile(objectName: String): Flow<OssDeleteResult> {
        return flow {
            val rsp = AliOssManager.delFile(objectName)
            emit(rsp)
        }
    }

    /**
     * Streams the downloaded body into FileManager as a video named after the current time in
     * milliseconds, then emits the Uri it returns.
     */
    private fun downMovieToFiles(fileUrl: String): Flow<Uri> {
        return flow {
            val api = ApiClientFactory.getIntegratedApi()
            val rsp = api.download(fileUrl)
            val uri = FileManager.getInstance(App.getInstance()).saveVideo(System.currentTimeMillis().toString(), rsp.byteStream())
            emit(uri)
        }
    }

    // Downloads a photo and saves it locally
    private fun downPhotoToFiles(fileUrl: String): Flow<Uri> {
        return flow {
            System.currentTimeMillis()
            val api = ApiClientFactory.getIntegratedApi()
            val rsp = api.download(fileUrl)
            // The image is handed to FileManager.saveImage with a millisecond timestamp as its
            // name.
            val uri = FileManager.getInstance(App.getInstance()).saveImage(System.currentTimeMillis().toString(), rsp.byteStream())
            System.currentTimeMillis()
            emit(uri)
        }
    }



    /**
     * Downloads into the app directory under a millisecond-timestamp name such as
     * 1700000000000.jpg. It then copies that file into the gallery and emits the gallery Uri.
     */
    private fun downPhotoBlock(fileUrl: String) = suspendBlockIo<Uri> {
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = downLoadFile(fileUrl, FileUtilKt.appDir(), fileName)
        val uri = AlbumUtils.saveImageToGallery(App.instance, file!!)
        emit(uri)
    }

    /**
     * Unlike the photo path, the video is fetched through Downloader rather than downLoadFile
     * before being saved to the gallery.
     */
    private fun downMovieBlock(fileUrl: String) = suspendBlockIo<Uri> {
        val fileName = "${System.currentTimeMillis()}.mp4"
        val file = Downloader.getInstance(App.instance).download(fileUrl, FileUtilKt.appDir(), fileName)
        val uri = AlbumUtils.saveVideoToGallery(App.instance, file!!)
        emit(uri)
    }

    private fun uploadFileBlock(fileUri: Uri, fileName: String? = null) = suspendBlockIo<AliOssResult> {
        emit(uploadFile(App.instance, fileUri, fileName))
    }

    /**
     * Only this flow is moved to Dispatchers.IO. downMovie and uploadFile run their blocks in
     * whatever context collects them.
     */
    fun downPhoto(fileUrl: String) = flow(downPhotoBlock(fileUrl)).flowOn(Dispatchers.IO)
    fun downMovie(fileUrl: String) = flow(downMovieBlock(fileUrl))
    fun uploadFile(fileUri: Uri, fileName: String? = null) = flow(uploadFileBlock(fileUri, fileName))


    /**
     * Code 0 means success and yields data. Any other code throws ApiException with the server
     * message, which ends a mapped flow with that error for its collector.
     */
    fun <T> unwrapResponse(response: ApiResponse<T>): T {
        if (response.code == 0)
            return response.data
        else
            throw ApiException(response.message)
    }

    fun getWall() = flow(getWallBlock()).map { unwrapResponse(it) }

    fun crossDressCreate(imgUrl: String, hairStyle: Int, isVip: Boolean) = flow(crossDressCreateBlock(imgUrl, hairStyle, isVip)).map { unwrapResponse(it) }
    fun crossDressQuery(id: Long) = flow(crossDressQueryBlock(id)).map { unwrapResponse(it) }

    fun randomByTypes(type_list: List<Int>, includeExtraType: Boolean? = null, size: Int? = null) =
        flow(randomByTypesBlock(type_list, includeExtraType, size)).map { unwrapResponse(it) }

    /**
     * The arguments are passed on in swapped order to match the block's (photoUrl, age) signature.
     * The response is emitted without unwrapResponse, as is imageAudit's.
     */
    fun transformFaceWithAge(age: Int, photoUrl: String) = flow(transformFaceWithAgeBlock(photoUrl, age))

    fun swapGender(imgUrl: String, coeff: String) = flow(swapGenderBlock(imgUrl, coeff)).map { unwrapResponse(it) }

    /**
     * Builds ParamCrossDress positionally as (image url, hair style) and calls the cross-dress
     * endpoint directly, instead of using the queued task that crossDressCreate creates.
     */
    fun crossDress(imgUrl: String, hairStyle: Int) = flow<ApiResponse<FaceAgeResult>> {
        val paramCrossDress = ParamCrossDress(imgUrl, hairStyle)
        val param = Gson().toJson(paramCrossDress).toRequestBody()
        val response = ApiClientFactory.getGomoApi().crossDress(param)
        emit(response)
    }.map { unwrapResponse(it) }

    fun faceDetect(imgUrl: String) = flow(faceDetectBlock(imgUrl)).map { unwrapResponse(it) }

    fun integratedLike(materialId: Long, like: MaterialConstant.Like) = flow(integratedLikeBlock(materialId, like)).map { unwrapResponse(it) }


    fun swapAnimal(imgUrl: String, type: Int?) = flow(swapAnimalBlock(imgUrl, type)).map { unwrapResponse(it) }

    fun swapAnimal2(imgUrl: String, id: Int) = flow(swapAnimal2Block(imgUrl, id)).map { unwrapResponse(it) }

    fun swapCartoon(imgUrl: String, style: Int) = flow(swapCartoonBlock(imgUrl, style)).map { unwrapResponse(it) }

    fun imageAudit(url: String) = flow(imageAuditBlock(url))

    // 下载文件保存到指定目录，失败时返回 null
    suspend fun downLoadFile(url: String, dir: File, filename: String): File? {
        var inputStream: InputStream? = null
        // The request is made before the try block, so a failure here propagates to the caller
        // instead of returning null.
        val responseBody = ApiClientFactory.getIntegratedApi().download(url)
        val file = File(dir, filename)
        if (!dir.exists()) {  //判断文件目录是否存在
            dir.mkdirs()
        }
        var fos: FileOutputStream? = null
        try {
            inputStream = responseBody.byteStream()
            fos = FileOutputStream(file)
            // Copies in 1 KB chunks. read returns -1 at the end of the stream, which ends the
            // loop.
            val buf = ByteArray(1024)
            var ch = -1
            while (inputStream.read(buf).also { ch = it } > 0) {
                fos.write(buf, 0, ch)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while copying is printed and reported as a null result. The finally
            // block still closes both streams.
            return null
        } finally {
            inputStream?.close()
            fos?.close()
        }
        return file
    }


    /**
     * 阿里云oss 相关信息
     */

    suspend fun getOSSConfig(): XKeyResult {
        val cacheStore = CacheStore.getInstance(App.instance)
        val cache = cacheStore.get(XKeyResult::class.java.name) as XKeyResult?
        if (null != cache) {
            AppLogger.log("Repository", "cache=$cache")
            // Uses seconds, matching the unit of expire_unix.
            val curTime = System.currentTimeMillis() / 1000
            AppLogger.log("Repository", "curTime=$curTime")
            //缓存未过期时直接使用
            if (cache.expire_unix > curTime && cache.expire_unix - curTime > 30 * 60) {
                // The cache is reused only when more than 1800 seconds remain. With curTime 1000,
                // an expiry of 3000 is returned from the cache, while an expiry of 2500 leaves
                // 1500 seconds and triggers a new token request.
                return cache
            }
        }
        // Requests a fresh STS token for the storage bucket, using the device key from
        // DeviceXKey.createDefault().
        val paramOssConfig = ParamOssConfig("osscdn-va-example-bucket", "aliyun", DeviceXKey.createDefault())
        val param = Gson().toJson(paramOssConfig).toRequestBody()
        val response = ApiClientFactory.getXKeyApi().getStsToken(param)
        AppLogger.log("Repository", "response=$response")
        // A non-zero code throws here, so a failed request leaves the previous cache entry
        // untouched.
        val unwrapResponse = unwrapResponse(response)
        // Stores the result under the class name, the same key read at the top of this method.
        cacheStore.put(XKeyResult::class.java.name, unwrapResponse)
        return unwrapResponse
    }

    // The request bodies live in the flows beside this file; each block runs one of them.
    private fun <T> suspendBlockIo(block: suspend FlowCollector<T>.() -> Unit) = block
    /**
     * suspendBlockIo returns its lambda unchanged; it only fixes the FlowCollector receiver type.
     * Each block then forwards every value of its flow with emitAll.
     */
    private fun getWallBlock() = suspendBlockIo { emitAll(wallFlow()) }
    private fun randomByTypesBlock(typeList: List<Int>, top: Boolean?, size: Int?) =
        suspendBlockIo { emitAll(randomByTypesFlow(typeList, top, size)) }
    private fun transformFaceWithAgeBlock(photoUrl: String, age: Int) =
        suspendBlockIo { emitAll(transformFaceWithAgeFlow(photoUrl, age)) }
    private fun swapGenderBlock(imgUrl: String, coeff: String) = suspendBlockIo { emitAll(swapGenderFlow(imgUrl, coeff)) }
    private fun faceDetectBlock(imgUrl: String) = suspendBlockIo { emitAll(faceDetectFlow(imgUrl)) }
    private fun integratedLikeBlock(materialId: Long, like: MaterialConstant.Like) =
        suspendBlockIo { emitAll(integratedLikeFlow(materialId, like)) }
    private fun swapAnimalBlock(imgUrl: String, type: Int?) = suspendBlockIo { emitAll(swapAnimalFlow(imgUrl, type)) }
    private fun swapAnimal2Block(imgUrl: String, id: Int) = suspendBlockIo { emitAll(swapAnimal2Flow(imgUrl, id)) }
    private fun swapCartoonBlock(imgUrl: String, style: Int) = suspendBlockIo { emitAll(swapCartoonFlow(imgUrl, style)) }
    private fun imageAuditBlock(url: String) = suspendBlockIo { emitAll(imageAuditFlow(url)) }

    /**
     * Delegates straight to AliOssManager.uploadFile with the uri and the optional name.
     */
    private suspend fun uploadFile(context: Context, fileUri: Uri, fileName: String?): AliOssResult =
        AliOssManager.uploadFile(fileUri, fileName)

    /**
     * Applies the same code-0 check to a face-swap response outside any flow, returning its data
     * or throwing ApiException.
     */
    fun swapResults(response: ApiResponse<FaceSwapResult>): FaceSwapResult = unwrapResponse(response)
}
