package com.elrovik.face.ui.result

import com.elrovik.face.ui.result.vm.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 结果状态收集器，订阅 ViewModel 的 [LoadStatus]。
 *
 * 每当状态变化时，将新状态转发给 [ResultAnimalFragment.callHandleSaveStatus]。
 *
 * @property fragment 持有该收集器的 [ResultAnimalFragment] 实例，用于回调处理
 */
class ResultStateCollector(private val fragment: ResultAnimalFragment) : FlowCollector<LoadStatus> {

    /**
     * 接收最新结果状态，并转发给 [ResultAnimalFragment.callHandleSaveStatus]。
     *
     * @param value 最新的结果状态
     */
    override suspend fun emit(value: LoadStatus) {
        // Same LoadStatus type as the load collector, but routed to the save handler.
        fragment.callHandleSaveStatus(value)
    }
}
