/*
 * Fetches one page of recommended content from the integrated API and emits the raw response,
 * sending device info, the user id, the page number and the like list as one JSON body.
 */
package com.elrovik.face.data.repo

import analytics.Analytics
import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.elrovik.face.data.mode.param.ParamRecommendIntegrated
import com.elrovik.face.data.mode.param.UserLike
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.PublishContentInfoVo
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

fun Repository.recommendFlow(
    page: Int,
    userLikeList: List<UserLike>
): Flow<ApiResponse<List<PublishContentInfoVo>>> = flow {
    // These values are read when the flow is collected, and each new collection repeats the
    // request with fresh values.
    val integrated = ParamRecommendIntegrated(
        deviceIntegrated = DeviceIntegrated.createDefault(),
        userId = Analytics.userId,
        page = page,
        userLikeList = userLikeList
    )
    val gsonStr = Gson().toJson(integrated)

    val rb = gsonStr.toRequestBody(null)
    emit(
        ApiClientFactory.integratedApi.recommend(rb)
    )
}
