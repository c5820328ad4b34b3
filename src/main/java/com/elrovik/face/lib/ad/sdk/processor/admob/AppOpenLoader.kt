package com.elrovik.face.lib.ad.sdk.processor.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenLoader {
    lateinit var mOnLoaded: (AppOpenAd?) -> Unit
    lateinit var mOnFailedtoLoad: (LoadAdError?) -> Unit
    /**
     * One callback instance is shared. Each createLoadCallback overwrites both lambdas, so pending
     * results go to the latest caller.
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
        return loadCallback
    }

    private class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            mOnFailedtoLoad.invoke(loadAdError)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            mOnLoaded.invoke(ad)
        }
    }
}
