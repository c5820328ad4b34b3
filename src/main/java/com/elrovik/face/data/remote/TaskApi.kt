/*
 * Creates and queries graphics tasks; both calls POST a RequestBody and return the same
 * RspGraphicsQueue payload, so create and later query results decode alike.
 */
package com.elrovik.face.data.remote

import retrofit2.http.Body
import retrofit2.http.POST

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.RspGraphicsQueue

import okhttp3.RequestBody

interface TaskApi {
    @POST("/api/public/v1/graphics/task/query")
    suspend fun query(@Body body: RequestBody) : ApiResponse<RspGraphicsQueue>

    @POST("/api/public/v1/graphics/task/create")
    suspend fun create(@Body body: RequestBody) : ApiResponse<RspGraphicsQueue>
}
