/*
 * Loads an AdMob rewarded ad and reports through the AdEventListener passed to loadAd2, which the
 * base class calls once MobileAds is ready. The companion builds the load callback and, on
 * success, the full-screen callback. Both hold only the listener and unit passed in, never
 * processor state. The request uses the SDK's default settings, with no timeout set here.
 */
package com.elrovik.face.lib.ad.sdk.processor.admob

import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.ad.loader.AdLoader2.AdEventListener

/**
 * 激励加载
 */
class RewardedProcessorImpl(adUnit: AdUnit) : BaseAdmbAdProcessorImpl(adUnit) {

    override fun loadAd2(listener: AdEventListener) {
        super.loadAd2(listener)
        val adId = adPosition.adId
        // 回调按本次加载单独创建，带着当前的监听和广告位
        RewardedAd.load(
            adPosition.context,
            adId,
            AdManagerAdRequest.Builder().build(),
            loadCallback(listener, adPosition)
        )
    }

    companion object {

        /**
         * Failure passes the SDK code and message to loadFaile as they are. Success attaches the
         * full-screen and paid callbacks before calling loadSuccess, so both are in place before
         * the ad leaves this callback.
         */
        private fun loadCallback(listener: AdEventListener, position: AdUnit): RewardedAdLoadCallback =
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.loadFaile(
                        error.code,
                        error.message
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    rewardedAd.fullScreenContentCallback =
                        fullScreenCallback(listener)
                    rewardedAd.onPaidEventListener =
                        OnPaidEventListener {
                            listener.onPaidEvent(it)
                        }
                    listener.loadSuccess(
                        AdmobData(
                            position,
                            rewardedAd
                        )
                    )
                }
            }

        /**
         * Each loaded ad gets its own callback object, so close, show and click reach the listener
         * of the load that produced that ad.
         */
        fun fullScreenCallback(listener: AdEventListener): FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener.onClose()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    listener.onAdStart()
                }

                // Impressions are not forwarded. On a failed show only onAdStart is called, and no
                // other listener method runs for that failure.
                override fun onAdImpression() {}

                override fun onAdShowedFullScreenContent() {
                    listener.onShow2()
                }

                override fun onAdClicked() {
                    listener.onClick()
                }
            }
    }
}
