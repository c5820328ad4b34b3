package com.elrovik.face.ui.camera

import com.elrovik.face.data.mode.response.FaceAgeResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector: emit hands each gender result to onResult, which discards it.
 */
internal object FaceGenderCollector : FlowCollector<FaceAgeResult> {
    override suspend fun emit(value: FaceAgeResult) = onResult(value)

    // Results are ignored; the collector only drives the flow.
    suspend fun onResult(result: FaceAgeResult) {
    }
}
