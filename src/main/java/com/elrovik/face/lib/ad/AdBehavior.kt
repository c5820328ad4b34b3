/*
 * Defines the callbacks a screen receives over an ad's life (impression or its failure, click,
 * close, timeout, video end and reward) and a base class that answers each one by writing a debug
 * log line. Callers can extend the base class and override only the events they need.
 */
package com.elrovik.face.lib.ad

import com.elrovik.face.utils.AppLogger

interface AdBehavior {

    // 广告展示失败
    fun onImpressionFail()

    // 关闭广告时触发，默认 code 为 0
    fun onClosed(code: Int = 0)

    fun onTimeOver()

    // 广告展示时回调
    fun onImpression()

    fun onVideoPlayFinished()

    // 用户点击了广告时触发
    fun onClick()

    // 广告播放完成发放奖励
    fun onEarnedReward()

    /**
     * Every override only logs under the AdBehaviorAdapter tag. Most append this object's
     * toString, but onImpression and onTimeOver do not.
     */
    open class AdBehaviorAdapter : AdBehavior {
        override fun onImpressionFail() {
            AppLogger.instance.e("AdBehaviorAdapter").d("onImpressionFail" + this)
        }

        override fun onEarnedReward() {
            AppLogger.instance.e("AdBehaviorAdapter").d("onEarnedReward " + this)
        }

        override fun onVideoPlayFinished() {
            AppLogger.instance.e("AdBehaviorAdapter").d("onVideoPlayFinished " + this)
        }

        override fun onClosed(code: Int) {
            AppLogger.instance.e("AdBehaviorAdapter").d("onClosed " + this)
        }

        override fun onImpression() {
            AppLogger.instance.e("AdBehaviorAdapter").d("onImpression")
        }

        override fun onClick() {
            AppLogger.instance.e("AdBehaviorAdapter").d("onClick " + this)
        }

        override fun onTimeOver() {
            AppLogger.instance.e("AdBehaviorAdapter").d("onTimeOver ")

        }

        companion object
    }

    /** The name some screens use for [AdBehaviorAdapter]. */
    open class Adapter : AdBehaviorAdapter()
}
