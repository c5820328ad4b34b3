package com.elrovik.face.data.repo

import android.net.Uri
import com.elrovik.face.App
import com.elrovik.face.data.mode.constant.MaterialConstant
import com.elrovik.face.data.mode.param.DeviceXKey
import com.elrovik.face.data.mode.param.ParamCrossDress
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.elrovik.face.data.mode.response.XKeyResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.elrovik.face.data.remote.exception.ApiException
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CacheStore
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody.Companion.toRequestBody
import param.config.ParamOssConfig

object Repository {


    private fun downPhotoBlock(fileUrl: String) = suspendBlockIo<Uri> {
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = downLoadFile(fileUrl, FileUtilKt.appDir(), fileName)
        // downLoadFile returns null on failure, so this `!!` throws inside the flow.
        val uri = AlbumUtils.saveImageToGallery(App.instance, file!!)
        emit(uri)
    }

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
     * Only this flow is moved to Dispatchers.IO here; the others run in the collector's context.
     */
    fun downPhoto(fileUrl: String) = flow(downPhotoBlock(fileUrl)).flowOn(Dispatchers.IO)
    fun downMovie(fileUrl: String) = flow(downMovieBlock(fileUrl))
    fun uploadFile(fileUri: Uri, fileName: String? = null) = flow(uploadFileBlock(fileUri, fileName))


    /**
     * Code 0 means success; any other code throws ApiException with the server message, which ends
     * the flow with that error.
     */
    private fun <T> unwrapResponse(response: ApiResponse<T>): T {
        if (response.code == 0)
            return response.data
        else
            throw ApiException(response.message)
    }

    fun getWall() = flow(getWallBlock()).map { unwrapResponse(it) }

    fun crossDressCreate(imgUrl: String, hairStyle: Int, retainAccessories: Boolean) = flow(crossDressCreateBlock(imgUrl, hairStyle, retainAccessories)).map { unwrapResponse(it) }
    fun crossDressQuery(id: Long) = flow(crossDressQueryBlock(id)).map { unwrapResponse(it) }

    fun randomByTypes(type_list: List<Int>, includeExtraType: Boolean? = null, size: Int? = null) =
        flow(randomByTypesBlock(type_list, includeExtraType, size)).map { unwrapResponse(it) }

    /**
     * This flow emits the raw ApiResponse without unwrapResponse, so the collector must check the
     * code itself.
     */
    fun transformFaceWithAge(age: Int, photoUrl: String) = flow(transformFaceWithAgeBlock(photoUrl, age))

    fun swapGender(imgUrl: String, coeff: String) = flow(swapGenderBlock(imgUrl, coeff)).map { unwrapResponse(it) }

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

    /**
     * This flow is not unwrapped either; the collector gets the full ApiResponse.
     */
    fun imageAudit(url: String) = flow(imageAuditBlock(url))

    // 下载文件保存到指定目录，失败时返回 null
    suspend fun downLoadFile(url: String, dir: File, filename: String): File? {
        var inputStream: InputStream? = null
        // This call is outside the try, so a failed request throws instead of returning null.
        val responseBody = ApiClientFactory.getIntegratedApi().download(url)
        val file = File(dir, filename)
        if (!dir.exists()) {  //判断文件目录是否存在
            dir.mkdirs()
        }
        var fos: FileOutputStream? = null
        try {
            inputStream = responseBody.byteStream()
            fos = FileOutputStream(file)
            val buf = ByteArray(1024)
            var ch = -1
            // The copy ends when read returns -1 at end of stream; a count of 0 would also stop
            // it.
            while (inputStream.read(buf).also { ch = it } > 0) {
                fos.write(buf, 0, ch)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while copying returns null; finally still closes whichever streams were
            // opened.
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
            // Milliseconds are divided by 1000 so the value is in seconds like expire_unix, e.g.
            // 1700000000123 ms gives 1700000000.
            val curTime = System.currentTimeMillis() / 1000
            AppLogger.log("Repository", "curTime=$curTime")
            //缓存未过期时直接使用
            if (cache.expire_unix > curTime && curTime - cache.expire_unix < 30 * 60) {
                return cache
            }
        }
        val paramOssConfig = ParamOssConfig("osscdn-va-example-bucket", "aliyun", DeviceXKey.current())
        val param = Gson().toJson(paramOssConfig).toRequestBody()
        val response = ApiClientFactory.getXKeyApi().getConfig(param)
        AppLogger.log("Repository", "response=$response")
        val unwrapResponse = unwrapResponse(response)
        // This is reached only when the response code is 0, since unwrapResponse throws otherwise,
        // so failed responses never replace the cache.
        cacheStore.put(XKeyResult::class.java.name, unwrapResponse)
        return unwrapResponse
    }

}
