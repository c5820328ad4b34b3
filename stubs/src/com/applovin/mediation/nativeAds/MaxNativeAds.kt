// Stand-in for the AppLovin MAX SDK: native ads, rendered as a plain "Sponsored" view.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.onMain

class MaxNativeAdView(context: Context) : TextView(context) {
    init {
        text = "Sponsored"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
    }
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(val adUnitId: String, private val context: Context) {
    private var listener: MaxNativeAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener) {
        revenueListener = listener
    }

    fun loadAd() {
        onMain {
            val ad = MaxAd(adUnitId, "NATIVE")
            // The view is always a plain label here, whereas the SDK renders the loaded ad's
            // content.
            listener?.onNativeAdLoaded(MaxNativeAdView(context), ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }

    /**
     * Empty here, while the SDK releases the given native ad.
     */
    fun destroy(ad: MaxAd?) {}
}
