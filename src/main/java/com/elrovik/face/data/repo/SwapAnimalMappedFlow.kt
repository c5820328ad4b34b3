/*
 * Turns a stream of wrapped face-swap responses into a stream of results, unwrapping each one
 * through the shared repository instance and emitting it in order.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwapAnimalMappedFlow(
    private val source: Flow<ApiResponse<FaceSwapResult>>
) : Flow<FaceSwapResult> {
    override suspend fun collect(collector: FlowCollector<FaceSwapResult>) {
        source.collect { response ->
            val data = Repository.instance.unwrapResponse(response)
            collector.emit(data)
        }
    }
}
