package com.elrovik.face.ui.camera

import com.elrovik.face.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector: emit hands each expression result to onResult, which discards it.
 */
internal object FaceExpressionCollector : FlowCollector<FaceSwapResult> {
    override suspend fun emit(value: FaceSwapResult) = onResult(value)

    // Results are ignored; the collector only drives the flow.
    suspend fun onResult(result: FaceSwapResult) {
    }
}
