package com.elrovik.face.lib.ad.sdk.data

import com.applovin.mediation.MaxFullscreenAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.elrovik.face.lib.ad.sdk.AdUnit

/** An AppLovin MAX ad: a banner view, a native view, or a full-screen ad to show. */
class MlovinData(adUnit: AdUnit, ad: Any) : AdData(adUnit, ad) {
    fun fetchBanner(): MaxAdView? = ad as? MaxAdView

    fun fetchNative(): MaxNativeAdView? = ad as? MaxNativeAdView

    fun show() {
        (ad as? MaxFullscreenAd)?.showAd()
    }
}
