package com.elrovik.face.lib.ad.sdk.processor.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenLoader {
    /**
     * Each call returns its own callback bound to that caller's lambdas, so a pending load's
     * result reaches the caller that started it.
     */
    fun createLoadCallback(
        onLoaded: (AppOpenAd?) -> Unit,
        onFailedtoLoad: (LoadAdError?) -> Unit
    ): AppOpenAd.AppOpenAdLoadCallback {
        return AppOpenLoadCallback(onLoaded, onFailedtoLoad)
    }

    private class AppOpenLoadCallback(
        private val onLoaded: (AppOpenAd?) -> Unit,
        private val onFailedtoLoad: (LoadAdError?) -> Unit
    ) : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onFailedtoLoad.invoke(loadAdError)
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            onLoaded.invoke(ad)
        }
    }
}
