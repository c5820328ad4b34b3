/*
 * Turns each raw swap response in a flow into a FaceSwapResult by passing it through
 * Repository.swapResults.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Runs once per emitted response, in order; if Repository.swapResults throws, the flow ends with
 * that exception at the collector.
 */
internal fun Flow<ApiResponse<FaceSwapResult>>.swapResults():Flow<FaceSwapResult> = map {
    Repository.swapResults(it)
}
