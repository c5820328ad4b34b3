/*
 * Builds the same request shape as the sub-module call but with another uniqueFlag and the
 * wallpaper module endpoint. wallPapers maps the raw response through Repository.unwrapResponse.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.WallPaperModuleResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody.Companion.toRequestBody
import param.config.WallPaperIntegrated

/** 请求壁纸模块 */
fun wallFlow(): Flow<ApiResponse<WallPaperModuleResult>> = flow {
    // Device info is rebuilt on each collection, while pnum and uniqueFlag stay fixed.
    val request = WallPaperIntegrated(
        bd = DeviceIntegrated.createDefault(),
        pnum = 30,
        uniqueFlag = "1692088093882"
    )
    val jsonString = Gson().toJson(request)
    val body = jsonString.toRequestBody()
    emit(ApiClientFactory.getIntegratedApi().getWallPaperModuleTree(body))
}

/**
 * Collectors receive only the unwrapped WallPaperModuleResult, never the ApiResponse wrapper.
 */
fun wallPapers(): Flow<WallPaperModuleResult> =
    wallFlow().map { Repository.unwrapResponse(it) }
