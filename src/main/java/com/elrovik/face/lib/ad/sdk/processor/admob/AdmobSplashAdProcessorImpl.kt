/*
 * Loads an AdMob app-open ad for the base class's ad unit and reports the results to the
 * AdEventListener passed to loadAd2. The base class calls loadAd2 once MobileAds is ready. On
 * success the ad gets paid and full-screen callbacks bound to that listener, then goes to
 * loadSuccess wrapped in AdmobData. On failure loadFaile gets a code and a prefixed message.
 */
package com.elrovik.face.lib.ad.sdk.processor.admob

import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.ad.loader.AdLoader2.AdEventListener
import com.elrovik.face.utils.AppLogger

class AdmobSplashAdProcessorImpl(adUnit: AdUnit) : BaseAdmbAdProcessorImpl(adUnit) {
    /**
     * Called by setListener in the base class, either directly or after MobileAds initialization
     * finishes. A null ad skips callback setup and reaches loadSuccess as null. A null error
     * becomes code 0, and its message is appended as the text null.
     */
    override fun loadAd2(listener: AdEventListener) {
        // Runs the base step first, which only writes a debug log naming the unit's adStyle.
        super.loadAd2(listener)
        val adId = adPosition.adId
        // Orientation is fixed to portrait. AppOpenLoader gives this load its own callback, so
        // these lambdas get this load's result even while another splash load is pending.
        AppOpenAd.load(
            adPosition.context,
            adId,
            AdManagerAdRequest.Builder().apply {
                // The request timeout comes from the ad unit, in milliseconds, unlike the
                // interstitial path's fixed 10000.
                setHttpTimeoutMillis(adPosition.timeout)
            }.build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            AppOpenLoader.createLoadCallback(
                onLoaded = { ad ->
                    ad?.apply {
                        // Paid events are logged and then forwarded. valueMicros is in millionths
                        // of the currency, so 1500000 with currencyCode USD means 1.5 dollars.
                        onPaidEventListener =
                            OnPaidEventListener {
                                AppLogger.logger(SdkAd.appContext())
                                    .debug(
                                        "admob paid currencyCode:${it.currencyCode} - valueMicros:${it.valueMicros} - precisionType:${it.precisionType}"
                                    )
                                listener.onPaidEvent(it)
                            }
                        fullScreenContentCallback =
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
                    }

                    listener.loadSuccess(ad?.let { AdmobData(adPosition, it) })
                },
                onFailedtoLoad = {
                    listener.loadFaile(
                        it?.code ?: 0,
                        "admob 开屏广告加载失败->" + it?.message
                    )
                }
            )
        )
    }
}
