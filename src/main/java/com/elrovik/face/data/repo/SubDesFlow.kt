/*
 * Requests the sub-module tree from the integrated API. Both the raw response flow and a flow of
 * the unwrapped SubModuleResult are exposed.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.SubModuleResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody.Companion.toRequestBody
import param.config.WallPaperIntegrated

/** 请求模块描述 */
fun subDesFlow(): Flow<ApiResponse<SubModuleResult>> = flow {
    // pnum and uniqueFlag are fixed, so every collection sends the same request except for what
    // DeviceIntegrated.createDefault returns.
    val request = WallPaperIntegrated(
        bd = DeviceIntegrated.createDefault(),
        pnum = 30,
        uniqueFlag = "1692759625801"
    )
    val jsonString = Gson().toJson(request)
    val body = jsonString.toRequestBody()
    emit(ApiClientFactory.getIntegratedApi().getSubModuleTree(body))
}

/**
 * Each collection re-runs subDesFlow and issues a fresh request.
 */
fun subModules(): Flow<SubModuleResult> =
    subDesFlow().map { Repository.unwrapResponse(it) }
