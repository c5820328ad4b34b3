/*
 * Countdown flow completion handler; cause is ignored, so the complete state shows whether the
 * flow finished, failed or was cancelled.
 */
package com.elrovik.face.ui.pet

import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时动画flow流结束监听函数
 */
class CountDownCatch(val fragment: PetFragment) : suspend (FlowCollector<Long>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Long>, cause: Throwable?) {
        // 倒计时结束
        PetFragment.showCountDownCompleteStatic(
            fragment
        )
    }
}
