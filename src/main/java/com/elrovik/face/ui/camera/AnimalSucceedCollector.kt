/*
 * Passes every FaceSwapResult the flow emits to the fragment's onAnimalSucceed, running that
 * suspending handler in the collector's coroutine.
 */
package com.elrovik.face.ui.camera

import com.elrovik.face.data.mode.response.FaceSwapResult
import kotlinx.coroutines.flow.FlowCollector

internal class AnimalSucceedCollector(private val fragment: ImageProcessingFragment) :
    FlowCollector<FaceSwapResult> {

    override suspend fun emit(value: FaceSwapResult) {
        onResult(value)
    }

    suspend fun onResult(result: FaceSwapResult) {
        with(fragment) { onAnimalSucceed(result) }
    }
}
