/*
 * Reports a like or unlike for a content id to the integrated API. A separate mapper unwraps the
 * resulting string response.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import analytics.Analytics
import com.elrovik.face.data.mode.constant.MaterialConstant.Like
import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.elrovik.face.data.mode.param.ParamLikeIntegrated
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Takes any response flow, such as the one from integratedLikeFlow, and maps each element through
 * Repository.unwrapResponse.
 */
fun integratedLikeMapped(source: Flow<ApiResponse<String>>): Flow<String> =
    source.map { Repository.unwrapResponse(it) }

fun Repository.integratedLikeFlow(cid: Long, like: Like): Flow<ApiResponse<String>> = flow {
    // Analytics.userId and the device info are read when the flow is collected, not when
    // integratedLikeFlow is called. like.value is converted to Int for the request.
    val integrated = ParamLikeIntegrated(
        deviceIntegrated = DeviceIntegrated.createDefault(),
        cid = cid,
        userId = Analytics.userId,
        like = like.value.toInt()
    )
    val gsonStr = Gson().toJson(integrated)

    // Passing null as the media type gives the same body as the no-argument toRequestBody used in
    // the other flows.
    val rb = gsonStr.toRequestBody(null)
    emit(
        ApiClientFactory.integratedApi.statLike(rb)
    )
}
