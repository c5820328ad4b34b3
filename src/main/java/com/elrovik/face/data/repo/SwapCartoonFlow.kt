/*
 * Wraps the swap API's cartoon call in a cold flow that posts a portrait URL and style number as
 * JSON and emits the single response.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamCartoon
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

internal fun swapCartoonFlow(imgUrl: String, style: Int): Flow<ApiResponse<FaceSwapResult>> = flow {
    val body = Gson().toJson(
        ParamCartoon(
            portraitImgUrl = imgUrl,
            graphicsCode = style
        )
    ).toRequestBody()
    // An exception from this call is not caught here, so it reaches whoever collects the flow.
    emit(ApiClientFactory.getSwapApi().cartoon(body))
}
