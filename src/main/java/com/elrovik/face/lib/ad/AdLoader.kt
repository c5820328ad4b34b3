/*
 * Requests ads from an AdSpace and returns them wrapped in an SdkAd, optionally caching the
 * wrapper by space id for takeCachedAd. Each request creates a fresh SdkAd, marks it as loading
 * and installs a listener on the space. On a result, that listener stores the AdData, clears the
 * loading flag and calls the supplied callbacks. After loading, the listener forwards show, click,
 * reward and close events to whatever callback the SdkAd holds at that moment. liveData carries
 * one-shot load results that observers consume.
 */
package com.elrovik.face.lib.ad

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.elrovik.face.lib.ad.sdk.AdEventListener
import com.elrovik.face.lib.ad.sdk.AdSpace
import com.elrovik.face.lib.ad.sdk.data.AdData
import com.elrovik.face.lib.util.handler.setValueOnMain
import com.elrovik.face.utils.AppLogger

class AdLoader {

    private val cache = ArrayMap<Any, SdkAd>()
    internal val liveData = MutableLiveData<ConsumableEvent<AdLoadResult>>()

    fun forceLoad(adSpace: AdSpace, listener: AdLoadCallback<SdkAd>, entrance: String) {
        AppLogger.withTag(SdkAd.TAG).d("强制线上加载 ${adSpace.id} 广告 $this")
        // keepInCache is false, so the ad reaches only this listener and takeCachedAd never
        // returns it.
        loadAd(adSpace, false, {
            listener.onAdLoaded(it)
        }, {
            listener.onError(it)
        }, entrance)
    }

    /**
     * Returns null and keeps the entry while it has no data or is still loading. Returns null and
     * drops the entry when it is marked loaded. Otherwise it removes the entry and returns it, so
     * a ready ad is handed out once.
     */
    fun takeCachedAd(key: Any): SdkAd? {
        var sdkAd = cache[key]
        if (sdkAd != null) {
            if (sdkAd.currentAdData() == null) {
                return null
            }

            if (sdkAd.loading.value!!) {
                return null
            }
            if (sdkAd.loaded) {
                cache.remove(key)
                return null
            }
        }

        cache.remove(key)
        return sdkAd
    }

    fun loadAd(
        space: AdSpace,
        keepInCache: Boolean,
        onLoaded: ((SdkAd) -> Unit)?,
        onError: ((Int) -> Unit)?,
        entrance: String
    ) {
        AppLogger.withTag(SdkAd.TAG).d("加载${space.id} 线上广告 cache ：$keepInCache")
        val sdkAd = SdkAd((space.id))
        // A later load for the same space replaces the cached entry.
        if (keepInCache) {
            this@AdLoader.cache[space.id] = sdkAd
        }
        sdkAd.loading.setValueOnMain(true)
        val adEventListener = AdLoaderSpaceListener(sdkAd, onLoaded, onError)
        // Setting the listener replaces any earlier one, so events from this space now reach only
        // the newest SdkAd.
        space.listener = adEventListener
        space.request()
    }

    private class AdLoaderSpaceListener(
        private val sdkAd: SdkAd,
        private val onLoaded: ((SdkAd) -> Unit)?,
        private val onError: ((Int) -> Unit)?
    ) : AdEventListener {
        override fun loadSuccess(data: AdData?) {
            AppLogger.withTag(SdkAd.TAG).d("AdSpaceListener loadSuccess")
            sdkAd.setAdData(data)
            sdkAd.loading.setValueOnMain(false)
            onLoaded?.invoke(sdkAd)
        }

        override fun loadFaile(code: Int, msg: String) {
            sdkAd.loading.setValueOnMain(false)
            onError?.invoke(code)
        }

        override fun onAdShowed(data: AdData?) {
            sdkAd.getCallback()?.onImpression()
        }

        override fun onAdShowFail() {
            sdkAd.getCallback()?.onImpressionFail()
        }

        override fun onAdClicked() {
            sdkAd.getCallback()?.onClick()
        }

        override fun onVideoPlayFinish() {
            sdkAd.getCallback()?.onVideoPlayFinished()
        }

        override fun onEarnedReward() {
            sdkAd.getCallback()?.onEarnedReward()
        }

        override fun onAdClose() {
            sdkAd.getCallback()?.onClosed()
        }

        override fun onAdTimeOver() {
            sdkAd.getCallback()?.onTimeOver()
        }

        override fun onAdTick(seconds: Int) {

        }

    }

    companion object {
        fun create(): AdLoader {
            return AdLoader()
        }
    }
}
