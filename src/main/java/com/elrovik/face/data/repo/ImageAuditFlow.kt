/*
 * Wraps the content-audit call in a cold flow. Each collection serializes the URL parameter to
 * JSON, posts it, and emits the single ImgAuditRsp. Any failure in the call is thrown to the
 * collector.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamImageAudit
import com.elrovik.face.data.mode.response.ImgAuditRsp
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

/** 图片审核 */
fun imageAuditFlow(url: String): Flow<ImgAuditRsp> = flow {
    val param = ParamImageAudit(url = url)
    val jsonString = Gson().toJson(param)
    val requestBody = jsonString.toRequestBody()
    emit(ApiClientFactory.getGoCloudApi().contentAudit(requestBody))
}
