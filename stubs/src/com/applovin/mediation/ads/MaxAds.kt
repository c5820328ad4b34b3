// Stand-in for the AppLovin MAX SDK: banner, interstitial, rewarded and app-open ads.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxFullscreenAd
import com.applovin.mediation.onMain

/** A banner: a grey strip that says "Ad". */
class MaxAdView(val adUnitId: String, context: Context) : TextView(context) {
    private var listener: MaxAdViewAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
    }

    fun setListener(listener: MaxAdViewAdListener) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener) {
        revenueListener = listener
    }

    fun loadAd() {
        // Ignores the network here and never calls onAdLoadFailed, while SDK banners load over the
        // network and can fail.
        onMain {
            val ad = MaxAd(adUnitId, "BANNER")
            listener?.onAdLoaded(ad)
            listener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }
}

class MaxInterstitialAd(adUnitId: String, activity: Activity) : MaxFullscreenAd(adUnitId, "INTER")

class MaxAppOpenAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId, "APP_OPEN")

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId, "REWARDED") {
    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity) = instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
