package com.elrovik.face.lib.ad.sdk

import com.elrovik.face.lib.ad.sdk.data.AdData

/** What an [AdSpace] reports to the one who asked it for an ad. */
interface AdEventListener {
    fun loadSuccess(data: AdData?)
    fun loadFaile(code: Int, msg: String)
    fun onAdShowed(data: AdData?)
    fun onAdShowFail()
    fun onAdClicked()
    fun onVideoPlayFinish()
    fun onEarnedReward()
    fun onAdClose()
    fun onAdTimeOver()
    fun onAdTick(seconds: Int)
}
