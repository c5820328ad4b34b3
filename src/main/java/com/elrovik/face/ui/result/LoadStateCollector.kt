package com.elrovik.face.ui.result

import com.elrovik.face.ui.result.vm.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态收集器，订阅 ViewModel 的 [LoadStatus]。
 *
 * 每当加载状态变化时，将新状态转发给 [ResultAnimalFragment.callHandleLoadStatus]。
 *
 * @property fragment 持有该收集器的 [ResultAnimalFragment] 实例，用于回调处理
 */
class LoadStateCollector(private val fragment: ResultAnimalFragment) : FlowCollector<LoadStatus> {

    /**
     * 接收最新加载状态，并转发给 [ResultAnimalFragment.callHandleLoadStatus]。
     *
     * @param value 最新的加载状态
     */
    override suspend fun emit(value: LoadStatus) {
        // The next status is not delivered until this call returns.
        fragment.callHandleLoadStatus(value)
    }
}
