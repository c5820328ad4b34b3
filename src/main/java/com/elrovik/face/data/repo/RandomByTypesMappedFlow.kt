/*
 * Adapts a stream of wrapped content-list responses into a stream of plain lists by passing each
 * response through the repository's unwrapResponse.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.PublishContentInfoVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RandomByTypesMappedFlow(
    private val source: Flow<ApiResponse<List<PublishContentInfoVo>>>
) : Flow<List<PublishContentInfoVo>> {
    override suspend fun collect(collector: FlowCollector<List<PublishContentInfoVo>>) {
        source.collect { response ->
            val list = Repository.instance.unwrapResponse(response)
            // Emits one list per upstream response, in the same order.
            collector.emit(list)
        }
    }
}
