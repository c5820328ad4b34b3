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
        // 保存当前的监听和广告位，回调按本次加载单独创建
        sListener = listener
        sPos = adPosition
        RewardedAd.load(
            adPosition.context,
            adId,
            AdManagerAdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.loadFaile(
                        error.code,
                        error.message
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // Callbacks are set before loadSuccess so the ad carries them when shown.
                    rewardedAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                listener.onClose()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                listener.onAdStart()
                            }

                            override fun onAdImpression() {}

                            override fun onAdShowedFullScreenContent() {
                                listener.onShow2()
                            }

                            override fun onAdClicked() {
                                listener.onClick()
                            }
                        }
                    rewardedAd.onPaidEventListener =
                        OnPaidEventListener {
                            listener.onPaidEvent(it)
                        }
                    listener.loadSuccess(
                        AdmobData(
                            adPosition,
                            rewardedAd
                        )
                    )
                }
            }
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
         * Shared callback object; ads loaded through loadAd2 get their own. Close, show and click
         * passed to this object go to whichever listener was stored last.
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
