/*
 * Declares the Retrofit call that posts a raw request body for image content audit.
 */
package com.elrovik.face.data.remote

import retrofit2.http.Body
import retrofit2.http.POST
import com.elrovik.face.data.mode.response.ImgAuditRsp
import okhttp3.RequestBody

interface GoCloudApi {
    @POST("api/v1/image/content-audit")
    suspend fun contentAudit(
        @Body body: RequestBody
    ): ImgAuditRsp
}
