/*
 * Loads an AdMob interstitial for the unit's adId and reports through the AdEventListener passed
 * to loadAd2, which the base class calls after MobileAds is ready. A failure passes the SDK error
 * code and message to loadFaile unchanged. A success attaches paid and full-screen callbacks to
 * the ad, then hands it to loadSuccess wrapped in AdmobData.
 */
package com.elrovik.face.lib.ad.sdk.processor.admob

import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ad.loader.AdLoader2.AdEventListener

class InterstitialProcessorImpl(adUnit: AdUnit) : BaseAdmbAdProcessorImpl(adUnit) {

    override fun loadAd2(listener: AdEventListener) {
        super.loadAd2(listener)
        val adId = adPosition.adId
        InterstitialAd.load(
            adPosition.context,
            adId,
            AdManagerAdRequest.Builder().apply {
                // The timeout is fixed at 10000 milliseconds (ten seconds), regardless of the
                // timeout the ad unit carries.
                setHttpTimeoutMillis(10000)
            }.build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    listener.loadFaile(
                        adError.code,
                        adError.message
                    )
                }

                // Paid and full-screen callbacks are set before loadSuccess, so the listener never
                // receives an ad without them. Each loaded ad captures this call's listener.
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Each paid event's AdValue goes to the listener as is, without the debug log
                    // that the splash path writes first.
                    ad.onPaidEventListener =
                        OnPaidEventListener {
                            listener.onPaidEvent(it)
                        }
                    // Dismissal maps to onClose, showing to onShow2 and a click to onClick.
                    // Impressions are not forwarded, and a failed show calls onAdStart.
                    ad.fullScreenContentCallback =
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
                    listener.loadSuccess(AdmobData(adPosition, ad))
                }
            }
        )
    }
}
