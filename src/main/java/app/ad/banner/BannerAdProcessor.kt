/*
 * Builds a Google AdMob banner for one ad unit and forwards its events to an AdEventListener.
 * loadAd2 needs an Activity context. It creates a new AdView, stores it in adView, sizes it as an
 * anchored adaptive banner, and then starts the request. BannerAdListener reads adView back from
 * the processor when the ad loads, so the view must be assigned before loadAd is called. Each call
 * replaces the previous view.
 */
package app.ad.banner

import android.app.Activity
import android.util.DisplayMetrics
import app.ad.loader.AdLoader2.AdEventListener
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.config.OptAdmob
import com.elrovik.face.lib.ad.sdk.data.AdmobData
import com.elrovik.face.lib.ad.sdk.processor.admob.BaseAdmbAdProcessorImpl
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * BannerAdProcessor - 谷歌Banner广告处理器
 */
class BannerAdProcessor(adPosition: AdUnit) : BaseAdmbAdProcessorImpl(adPosition) {

    /**
     * Set anew on every loadAd2 call, before the request starts, because
     * BannerAdListener.onAdLoaded wraps this exact instance in AdmobData.
     */
    var adView: AdView? = null
        private set

    override fun loadAd2(listener: AdEventListener) {
        super.loadAd2(listener)

        // Without an Activity context this method reports a load failure to the listener and
        // stops.
        val activity = adPosition.context as? Activity ?: run {
            // -3 is this processor's own failure code for a missing Activity; SDK failures use the
            // codes passed through in onAdFailedToLoad.
            listener.loadFaile(-3, "google admob banner loadfail : no activity context")
            return
        }

        adView = AdView(activity)
        adView?.apply {
            adUnitId = adPosition.adId
            (adPosition.options as? OptAdmob)?.let { options ->
                if (options.adSize != null) {
                    // The configured width goes to the SDK, which picks the banner height for the
                    // current orientation.
                    setAdSize(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            activity, options.adSize!!.width
                        )
                    )
                } else {
                    // With no configured size, the screen width is turned from pixels into dp,
                    // e.g. 1080 px at density 2.75 gives 392.7, truncated to 392.
                    val windowManager = activity.windowManager
                    val display = windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val density = outMetrics.density
                    val adWidthPixels = outMetrics.widthPixels.toFloat()
                    val adWidth = (adWidthPixels / density).toInt()
                    setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth))
                }
            }

            // The SDK's paid value is passed on to the listener as it arrives.
            setOnPaidEventListener { adValue ->
                listener.onPaidEvent(adValue)
            }

            // The listener keeps the processor rather than the view, so it reads adView at
            // callback time.
            adListener = BannerAdListener(listener, this@BannerAdProcessor)
            loadAd(AdManagerAdRequest.Builder().build())
        }
    }

    private class BannerAdListener(
        private val listener: AdEventListener,
        private val processor: BannerAdProcessor,
    ) : AdListener() {

        override fun onAdLoaded() {
            // The non-null assertion depends on adView having been set in loadAd2 before loadAd
            // ran.
            val data = AdmobData(processor.adPosition, processor.adView!!)
            listener.loadSuccess(data)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // The SDK's error code is forwarded unchanged, with its message appended.
            listener.loadFaile(loadAdError.code, "google admob banner loadfail : ${loadAdError.message}")
        }

        override fun onAdClicked() {}

        override fun onAdClosed() {
            listener.onClose()
        }

        override fun onAdOpened() {}

        override fun onAdImpression() {
            // An impression is reported as a show; clicks and opens report nothing.
            listener.onShow()
        }

    }
}
