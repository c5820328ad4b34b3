/*
 * Turns a flow of API responses into a flow of their FaceAgeResult payloads.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceAgeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// 解包性别变换接口的响应
internal fun Flow<ApiResponse<FaceAgeResult>>.unwrapFaceAge(): Flow<FaceAgeResult> {
    // Each response goes through Repository.unwrapResponse, one result per element.
    return map { Repository.unwrapResponse(it) }
}
