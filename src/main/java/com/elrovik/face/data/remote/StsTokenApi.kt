/*
 * Requests an STS token from the oss endpoint in one POST; with no leading slash, Retrofit appends
 * the path to the base URL's path.
 */
package com.elrovik.face.data.remote

import retrofit2.http.Body
import retrofit2.http.POST

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.XKeyResult

import okhttp3.RequestBody

interface StsTokenApi {

    @POST("api/v1/oss/sts_token")
    suspend fun getStsToken(@Body body: RequestBody) : ApiResponse<XKeyResult>
}
