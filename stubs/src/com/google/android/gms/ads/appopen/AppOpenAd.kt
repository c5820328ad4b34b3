// Stand-in for the Google Mobile Ads SDK (AdMob): the app-open ad, loaded at once.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AppOpenAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    fun show(activity: Activity) = play(null)

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, orientation: Int, callback: AppOpenAdLoadCallback) {
            // Always succeeds here. The SDK loads over the network and may call onAdFailedToLoad
            // instead.
            com.google.android.gms.ads.onMain { callback.onAdLoaded(AppOpenAd(adUnitId)) }
        }
    }
}
