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
        // 回调是静态共享的，先保存当前的监听和广告位
        sListener = listener
        sPos = adPosition
        RewardedAd.load(
            adPosition.context,
            adId,
            AdManagerAdRequest.Builder().build(),
            loadCallback
        )
    }

    companion object {

        /**
         * Reading this before any loadAd2 throws UninitializedPropertyAccessException. Only
         * loadAd2 sets it, before the load starts.
         */
        lateinit var sListener: AdEventListener

        lateinit var sPos: AdUnit

        private val loadCallback: RewardedAdLoadCallback =
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    sListener.loadFaile(
                        error.code,
                        error.message
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // Callbacks are set before loadSuccess so the ad carries them when shown.
                    rewardedAd.fullScreenContentCallback =
                        fullScreenCallback
                    rewardedAd.onPaidEventListener =
                        OnPaidEventListener {
                            sListener.onPaidEvent(it)
                        }
                    sListener.loadSuccess(
                        AdmobData(
                            sPos,
                            rewardedAd
                        )
                    )
                }
            }

        /**
         * One callback object serves every rewarded ad. Close, show and click of any earlier ad go
         * to whichever listener was stored last.
         */
        val fullScreenCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    sListener.onClose()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    sListener.onAdStart()
                }

                override fun onAdImpression() {}

                override fun onAdShowedFullScreenContent() {
                    sListener.onShow2()
                }

                override fun onAdClicked() {
                    sListener.onClick()
                }
            }
    }
}
