// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here. Ads load at once on
// the main thread with a plain placeholder; showing one runs the shown, impression, reward and
// dismissed callbacks, so the app's ad flow completes. Nothing is fetched.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        onMain { listener.onInitializationComplete(InitializationStatus()) }
    }
}

open class AdError(val code: Int, val message: String, val domain: String = "stand-in")

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

class ResponseInfo(val responseId: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(amount: Int)
}

open class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

/** The shared part of the full-screen ads: show() runs the callbacks a viewer would cause. */
abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo("stand-in-$adUnitId")

    protected fun play(reward: OnUserEarnedRewardListener?) {
        onMain {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            // Reports zero value every time here, unlike the SDK, which reports the served ad's
            // estimated earnings.
            onPaidEventListener?.onPaidEvent(AdValue(0, "USD", 0))
            reward?.onUserEarnedReward(1)
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }
}

open class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/** A banner: a grey strip that says "Ad". */
class AdView(context: Context) : TextView(context) {
    /**
     * Can be reassigned freely here, whereas the SDK throws if an AdView's ad unit ID is set a
     * second time.
     */
    var adUnitId: String = ""
    var adListener: AdListener? = null
    val responseInfo get() = ResponseInfo("stand-in-$adUnitId")
    private var paidListener: OnPaidEventListener? = null

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
    }

    fun setAdSize(size: AdSize) {
        minHeight = (size.height * resources.displayMetrics.density).toInt()
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun loadAd(request: AdManagerAdRequest) {
        // Ignores the request and never calls onAdFailedToLoad, while SDK loads go over the
        // network and can fail.
        onMain {
            adListener?.onAdLoaded()
            adListener?.onAdImpression()
            paidListener?.onPaidEvent(AdValue(0, "USD", 0))
        }
    }
}

class AdLoader private constructor(private val builder: Builder) {
    class Builder(internal val context: Context, internal val adUnitId: String) {
        internal var onNative: ((com.google.android.gms.ads.nativead.NativeAd) -> Unit)? = null
        internal var listener: AdListener? = null
        fun forNativeAd(block: (com.google.android.gms.ads.nativead.NativeAd) -> Unit) = apply { onNative = block }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(this)
    }

    fun loadAd(request: AdManagerAdRequest) {
        onMain {
            builder.onNative?.invoke(com.google.android.gms.ads.nativead.NativeAd(builder.adUnitId))
            builder.listener?.onAdLoaded()
        }
    }
}
