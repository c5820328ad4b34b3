/*
 * Declares Retrofit endpoints for face image processing. Each suspend method POSTs a caller-built
 * OkHttp RequestBody and returns the parsed ApiResponse envelope, so the caller must encode every
 * parameter into the body itself.
 */
package com.elrovik.face.data.remote

import retrofit2.http.Body
import retrofit2.http.POST

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.data.mode.response.PepDetectionRsp

import okhttp3.RequestBody

interface GraphicsApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/api/public/v1/graphics/face_swap_v2")
    suspend fun faceSwapV2(@Body body: RequestBody): ApiResponse<FaceSwapResult>

    @POST("/api/public/v1/graphics/pep_detection")
    suspend fun pepDetection(@Body body: RequestBody): ApiResponse<PepDetectionRsp>

    /**
     * 人脸卡通化
     */
    @POST("/api/public/v1/graphics/cartoon")
    suspend fun cartoon(@Body body: RequestBody): ApiResponse<FaceSwapResult>

    /**
     * Aging, StyleGAN edit and cross-dress all decode into FaceAgeResult, while swap, cartoon and
     * morphing share FaceSwapResult.
     */
    @POST("/api/public/v1/graphics/face_aging")
    suspend fun faceAging(@Body body: RequestBody): ApiResponse<FaceAgeResult>

    @POST("/api/public/v1/graphics/style_gan_face_edit")
    suspend fun styleGanFaceEdit(@Body body: RequestBody): ApiResponse<FaceAgeResult>

    @POST("/api/public/v1/graphics/cross_dress")
    suspend fun crossDress(@Body body: RequestBody): ApiResponse<FaceAgeResult>

    @POST("/api/public/v1/graphics/face_morphing")
    suspend fun faceMorphing(@Body body: RequestBody): ApiResponse<FaceSwapResult>
}
