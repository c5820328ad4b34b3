/*
 * Counts down from remainSec to 0, emitting one value each second.
 */
package com.elrovik.face.ui.pet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时数据流，每秒倒数
 */
suspend fun FlowCollector<Long>.emitCountDown(remainSec: Long) {
  (remainSec downTo 0L).forEach {
    // The delay comes first, so 3 emits 3, 2, 1, 0 over four seconds.
    delay(1000)
    emit(it)
  }
}
