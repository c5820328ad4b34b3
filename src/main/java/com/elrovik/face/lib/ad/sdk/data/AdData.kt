package com.elrovik.face.lib.ad.sdk.data

import com.elrovik.face.lib.ad.sdk.AdUnit

/**
 * A loaded ad of one unit. Its events go back to the unit's listener, and from there to the ad
 * space and the screen's callback.
 */
abstract class AdData(val adPosition: AdUnit, val ad: Any?) {
    val adId: String get() = adPosition.adId
    val style: Int get() = adPosition.adStyle

    fun onAdClicked() = adPosition.listener?.onClick(this)
    fun onAdClosed() = adPosition.listener?.onClose(this)
    fun onAdShowed() = adPosition.listener?.onShow(this)
    fun onAdShowFail() = adPosition.listener?.onShowFail(this)
    fun onAdTick(seconds: Int) = adPosition.listener?.onTick(seconds)
    fun onVideoPlayFinish() = adPosition.listener?.onVideoPlayFinish(this)
    fun onEarnedReward() = adPosition.listener?.onEarnedReward(this)

    override fun toString() = "${javaClass.simpleName}($adId, style=$style)"
}
