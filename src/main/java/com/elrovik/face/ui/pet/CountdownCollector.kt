/*
 * Turns each countdown tick, in seconds, into minutes and seconds and writes both to the
 * fragment's text views, zero-padded to two digits.
 */
package com.elrovik.face.ui.pet

import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时动画flow流返回数据处理
 */
class CountdownCollector(val fragment: PetFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        updateTimeViews(value)
    }

    /**
     * 更新剩余时间
     * @param remainSec 剩余时间,单位为秒
     */
    private fun updateTimeViews(remainSec: Long) {
        // 分钟数
        val min = remainSec / 60
        // 秒数
        val sec = remainSec % 60

        // For example 125 gives min 2 and sec 5, shown as 02 and 05; 6000 gives min 100, shown in
        // full.
        fragment.binding.let {
            // 秒
            if (sec < 10) {
                it.tvSec.text = "0${sec}"
            } else {
                it.tvSec.text = "$sec"
            }
            // 分钟
            if (min < 10) {
                it.tvMin.text = "0${min}"
            } else {
                it.tvMin.text = "$min"
            }
        }
    }
}
