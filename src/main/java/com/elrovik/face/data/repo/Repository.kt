package com.elrovik.face.data.repo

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
import storage.OssDeleteResult

object Repository {

    fun crossDressCreate(
        imgUrl: String,
        hairStyle: Int,
        isVip: Boolean
    ): Flow<ApiResponse<RspGraphicsQueue?>> {
        // The flow is cold: nothing is sent until it is collected, and each collection posts a new
        // create request, so retrying the flow queues another task.
        return flow {
            // VIP requests are sent with priority 1, all others with 0.
            val param = ParamCrossDressCreate(
                reference = ParamCrossDress(
                    image_url = imgUrl,
                    hair_style = hairStyle
                ),
                priority = if (isVip) 1 else 0
            )
            val gson = Gson().toJson(param)
            val body = gson.toRequestBody()
            val api = ApiClientFactory.getGraphicsQueueApi()
            val rsp = api.createCrossDress(body)
            AppLogger.tag("Repository").d("crossDressCreate rsp = ${rsp}")
            emit(rsp)
        }
    }

    fun crossDressQuery(
        task_id: Long
    ): Flow<RspGraphicsQueue> {
        // Every collection sends a fresh query, so polling means collecting again with the same
        // task_id.
        return flow {
            val param = ParamCrossDressQuery(
                task_id = task_id
            )
            val gson = Gson().toJson(param)
            val body = gson.toRequestBody()
            val api = ApiClientFactory.getGraphicsQueueApi()
            val rsp = api.queryCrossDress(body)
            AppLogger.tag("Repository").d("crossDressQuery rsp = ${rsp}")
            emit(rsp)
        }.map {
            unwrapResponse(it)
        }
    }

    fun delFile(objectName: String): Flow<OssDeleteResult> {
        // The deletion runs only when the flow is collected.
        return flow {
            val rsp = AliOssManager.delFile(objectName)
            emit(rsp)
        }
    }

    fun downMovie(fileUrl: String): Flow<Uri> {
        return flow {
            val api = ApiClientFactory.getIntegratedApi()
            val rsp = api.download(fileUrl)
            // The video's file name is the current time in milliseconds as a string.
            val uri = FileManager.getInstance(App.getInstance()).saveVideo(System.currentTimeMillis().toString(), rsp.byteStream())
            emit(uri)
        }
    }

    // Downloads a photo and saves it locally
    fun downPhoto(fileUrl: String): Flow<Uri> {
        return flow {
            System.currentTimeMillis()
            val api = ApiClientFactory.getIntegratedApi()
            val rsp = api.download(fileUrl)
            // The image's file name is the current time in milliseconds as a string.
            val uri = FileManager.getInstance(App.getInstance()).saveImage(System.currentTimeMillis().toString(), rsp.byteStream())
            System.currentTimeMillis()
            emit(uri)
        }
    }
}
