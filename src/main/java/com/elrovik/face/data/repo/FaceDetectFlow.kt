/*
 * Builds a cold flow that serializes the image URL into a JSON body and emits the face-detection
 * response once. Nothing is sent until the flow is collected, and each collection sends a new
 * request.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamFaceDetect
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceDetectData
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

/** 存在人脸校验 */
fun faceDetectFlow(imgUrl: String): Flow<ApiResponse<FaceDetectData>> = flow {
    val request = ParamFaceDetect(imgUrl)
    val jsonString = Gson().toJson(request)
    val body = jsonString.toRequestBody()
    emit(ApiClientFactory.getFaceAnimalApi().faceDetect(body))
}
