/*
 * Loads one AdMob native ad through the SDK's AdLoader and reports to the AdEventListener given to
 * loadAd2. The native-ad callback only stores the ad in the nativeAd field. The AdListener's
 * onAdLoaded later reads that field, attaches a paid listener and passes the ad to loadSuccess.
 * Click, close and impression events go straight to the listener.
 */
package com.elrovik.face.lib.ad.sdk.processor.admob

import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.AdmobData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import app.ad.loader.AdLoader2.AdEventListener

internal class NativeProcessorImpl(adUnit: AdUnit) : BaseAdmbAdProcessorImpl(adUnit) {

    /**
     * Set by the forNativeAd callback and read in onAdLoaded. It is instance state, so it keeps
     * the last ad this processor received across loads.
     */
    private var nativeAd: NativeAd? = null

    override fun loadAd2(listener: AdEventListener) {
        super.loadAd2(listener)
        val adId = adPosition.adId
        AdLoader.Builder(adPosition.context, adId)
            .forNativeAd { ad: NativeAd ->
                nativeAd = ad
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    listener.loadFaile(
                        adError.code,
                        "admob native广告加载失败->" + adError.message
                    )
                }

                override fun onAdClicked() {
                    listener.onClick()
                }

                override fun onAdClosed() {
                    listener.onClose()
                }

                // An impression, not a show event, is what reaches onShow2 here.
                override fun onAdImpression() {
                    listener.onShow2()
                }

                override fun onAdLoaded() {
                    // If forNativeAd has not stored an ad by this point, the load is reported as
                    // failed with code 0 and a fixed message.
                    if (nativeAd != null) {
                        nativeAd?.setOnPaidEventListener(
                            OnPaidEventListener {
                                listener.onPaidEvent(it)
                            }
                        )
                        listener.loadSuccess(AdmobData(adPosition, nativeAd!!))
                    } else {
                        listener.loadFaile(0, "admob native广告加载失败->mNatieAd is null")
                    }
                }
            })
            .build()
            .loadAd(AdManagerAdRequest.Builder().build())
    }
}
