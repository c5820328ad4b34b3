/*
 * Retrofit calls for published content: likes, random and recommended lists, module trees and raw
 * file download. Most POST a RequestBody and return an ApiResponse envelope, but download returns
 * the unparsed body.
 */
package com.elrovik.face.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.PublishContentInfoVo
import com.elrovik.face.data.mode.response.SubModuleResult
import com.elrovik.face.data.mode.response.WallPaperModuleResult

import okhttp3.RequestBody
import okhttp3.ResponseBody

interface PublishApi {

    @POST("/api/v1/publish/content/stat/like")
    suspend fun statLike(@Body body: RequestBody) : ApiResponse<String>

    @POST("/api/v1/publish/content/random_by_types")
    suspend fun randomByTypes(@Body body: RequestBody): ApiResponse<List<PublishContentInfoVo>>

    @POST("/api/v1/module/getModuleTree")
    suspend fun getWallPaperModuleTree(@Body body: RequestBody) : ApiResponse<WallPaperModuleResult>

    /**
     * Shares its path with getWallPaperModuleTree and only decodes the reply as SubModuleResult,
     * so callers must pick the method matching the expected JSON.
     */
    @POST("/api/v1/module/getModuleTree")
    suspend fun getSubModuleTree(@Body body: RequestBody) : ApiResponse<SubModuleResult>

    @Streaming
    @GET
    suspend fun download(@Url url: String) : ResponseBody

    @POST("/api/v1/publish/content/recommend")
    suspend fun recommend(@Body body: RequestBody): ApiResponse<List<PublishContentInfoVo>>
}
