/*
 * Requests random content of the given types from the integrated API and emits the raw response
 * once per collection. Device info and the user id are read when the flow is collected, not when
 * it is built.
 */
package com.elrovik.face.data.repo

import analytics.Analytics
import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.elrovik.face.data.mode.param.ParamRandomByTypesIntegrated
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.PublishContentInfoVo
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

fun Repository.randomByTypesFlow(
    typeList: List<Int>,
    top: Boolean?,
    size: Int?
): Flow<ApiResponse<List<PublishContentInfoVo>>> {
    return flow {
        val integrated = ParamRandomByTypesIntegrated(
            deviceIntegrated = DeviceIntegrated.createDefault(),
            userId = Analytics.userId,
            typeList = typeList,
            top = top,
            size = size
        )
        // Gson leaves out null fields by default, so a null top or size drops that key from the
        // body.
        val gsonStr = Gson().toJson(integrated)

        val rb = gsonStr.toRequestBody(null)
        emit(
            ApiClientFactory.integratedApi.randomByTypes(rb)
        )
    }
}
