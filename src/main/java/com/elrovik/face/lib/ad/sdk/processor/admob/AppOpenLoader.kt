package com.elrovik.face.lib.ad.sdk.processor.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenLoader {
    lateinit var mOnLoaded: (AppOpenAd?) -> Unit
    lateinit var mOnFailedtoLoad: (LoadAdError?) -> Unit
    /**
     * This shared instance forwards to the latest lambdas. Each createLoadCallback returns its own
     * instance bound to that caller's lambdas.
     */
    private val loadCallback = AppOpenLoadCallback()

    fun createLoadCallback(
        onLoaded: (AppOpenAd?) -> Unit,
        onFailedtoLoad: (LoadAdError?) -> Unit
    ): AppOpenAd.AppOpenAdLoadCallback {
        // Set before the callback is returned, so both lateinit lambdas are initialized whenever
        // it fires.
        mOnLoaded = onLoaded
        mOnFailedtoLoad = onFailedtoLoad
        return AppOpenLoadCallback(onLoaded, onFailedtoLoad)
    }

    private class AppOpenLoadCallback(
        private val onLoaded: (AppOpenAd?) -> Unit = { mOnLoaded.invoke(it) },
        private val onFailedtoLoad: (LoadAdError?) -> Unit = { mOnFailedtoLoad.invoke(it) }
    ) : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onFailedtoLoad.invoke(loadAdError)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            onLoaded.invoke(ad)
        }
    }
}
