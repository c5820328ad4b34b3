// Stand-in for the AppLovin MAX SDK, which would call AppLovin's servers on start. Ads load at
// once on the main thread; showing one runs the displayed, reward and hidden callbacks.
package com.applovin.mediation

import android.os.Handler
import android.os.Looper

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

class MaxAd internal constructor(val adUnitId: String, val format: String) {
    /**
     * Fixed here for every ad. In the SDK, a loaded ad carries its own estimated revenue and the
     * network that served it.
     */
    val revenue = 0.0
    val revenuePrecision = "estimated"
    val networkName = "stand-in"
}

class MaxError(val code: Int, val message: String?) {
    val waterfall: String? = null
}

class MaxReward(val label: String, val amount: Int)

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
    fun onRewardedVideoStarted(ad: MaxAd) {}
    fun onRewardedVideoCompleted(ad: MaxAd) {}
}

/** The shared part of MAX's full-screen ads. */
abstract class MaxFullscreenAd(val adUnitId: String, private val format: String) {
    private var adListener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var ad: MaxAd? = null

    fun setListener(listener: MaxAdListener) {
        adListener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener) {
        revenueListener = listener
    }

    val isReady get() = ad != null

    fun loadAd() {
        // Always loads here, so onAdLoadFailed is never called. The SDK loads over the network,
        // and a load can fail.
        onMain { MaxAd(adUnitId, format).also { ad = it; adListener?.onAdLoaded(it) } }
    }

    fun showAd() {
        val shown = ad ?: return
        ad = null
        onMain {
            adListener?.onAdDisplayed(shown)
            revenueListener?.onAdRevenuePaid(shown)
            (adListener as? MaxRewardedAdListener)?.apply {
                onRewardedVideoStarted(shown)
                onUserRewarded(shown, MaxReward("coin", 1))
                onRewardedVideoCompleted(shown)
            }
            adListener?.onAdHidden(shown)
        }
    }
}
