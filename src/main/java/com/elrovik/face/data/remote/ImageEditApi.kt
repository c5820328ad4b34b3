/*
 * Two Retrofit POST endpoints for instruction-driven image editing and face detection; each takes
 * a prebuilt RequestBody and suspends until the ApiResponse is parsed.
 */
package com.elrovik.face.data.remote

import retrofit2.http.Body
import retrofit2.http.POST

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceDetectData
import com.elrovik.face.data.mode.response.FaceSwapResult

import okhttp3.RequestBody

interface ImageEditApi {
    @POST("/api/public/v1/graphics/instruct_pix2pix")
    suspend fun instructPix2pix(@Body body: RequestBody) : ApiResponse<FaceSwapResult>

    @POST("/api/public/v1/graphics/face_detect")
    suspend fun faceDetect(@Body body: RequestBody): ApiResponse<FaceDetectData>
}
