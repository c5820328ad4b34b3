package com.elrovik.face.data.remote

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import com.elrovik.face.data.mode.response.ImgAuditRsp
import okhttp3.RequestBody

interface GoCloudApi {
    /**
     * This is a suspend function, so it must be called from a coroutine. It returns the parsed
     * ImgAuditRsp directly.
     */
    @o_2("api/v1/image/content-audit")
    suspend fun contentAudit(
        @a_2 body: RequestBody
    ): ImgAuditRsp
}
