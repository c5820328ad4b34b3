/*
 * Loads an AppLovin MAX banner for the ad unit held by AppLovinBase and passes the SDK's view
 * callbacks on to the shared AdLoader2.AdEventListener. loadAd first requires the unit's context
 * to be an Activity; if it is not, it reports failure code -3 and creates no SDK object. Otherwise
 * it builds a MaxAdView, keeps it in bannerView, attaches the event and revenue listeners, and
 * then starts the load. The loaded view reaches the caller wrapped in MlovinData.
 */
package app.applovin

import android.app.Activity
import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.MlovinData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.elrovik.face.utils.AppLogger

/**
 * @Description 描述 applovin banner 广告加载
 */
class ApplovinBannerAd(adPosition: AdUnit) : AppLovinBase(
    adPosition
) {

    /**
     * Holds the view built by the latest loadAd call, so each call replaces it; it stays at its
     * old value, null at first, when the context check fails.
     */
    var bannerView: MaxAdView? = null


    override fun loadAd(listener: AdLoader2.AdEventListener) {
        AppLogger.tag(SdkAd.TAG).d("start load ApplovinM BANNER AD : ${adUnit.adStyle}")
        if (adUnit.context is Activity) {
            val adUnitId =
                adUnit.adId
            // MaxAdView takes the plain context here, with no cast, because the Activity check
            // above has already passed.
            val view = MaxAdView(adUnitId, adUnit.context)
            bannerView = view

            // The listeners are attached before loadAd below, so the callbacks of this load reach
            // them.
            view.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin banner load success ${ad}")
                    // The MaxAdView itself is handed on, not the MaxAd, together with the ad unit.
                    listener.loadSuccess(MlovinData(adUnit, view))
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin banner onAdDisplayed")
                    listener.onAdImpression()

                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin banner onAdHidden")
                    listener.onClose()
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin banner onAdClicked")
                    listener.onClick()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    AppLogger.tag(SdkAd.TAG).d("applovin banner onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
                    // The SDK error code is passed through unchanged, and a null message is
                    // replaced by a fixed fallback text.
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    AppLogger.tag(SdkAd.TAG).d("applovin banner onAdDisplayFailed ${error.message}")
                    listener.onAdStart()
                }

                // Expand and collapse events are received but not forwarded to the listener.
                override fun onAdExpanded(ad: MaxAd) {

                }

                override fun onAdCollapsed(ad: MaxAd) {

                }
            })
            // Each paid event passes the raw MaxAd straight to the listener.
            view.setRevenueListener { ad -> listener.onPaidEvent(ad) }
            view.loadAd();
        } else {
            AppLogger.tag(SdkAd.TAG).d("加载applovin banner 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin banner 广告adPosition.context 必须是activity")
        }
    }


}
