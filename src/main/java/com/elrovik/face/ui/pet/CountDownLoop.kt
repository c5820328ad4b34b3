package com.elrovik.face.ui.pet

import kotlinx.coroutines.flow.*

/**
 * 倒计时动画flow循环流调用函数
 */
class CountDownLoop(val remainSec: Long, val fragment: PetFragment) {
    // Each tick goes to the collector, and completion handling runs last.
    suspend fun run() =
        flow { emitCountDown(remainSec) }
            .onCompletion(CountDownCatch(fragment))
            .collect(CountdownCollector(fragment))
}
