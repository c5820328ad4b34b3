/*
 * Loads an AppLovin MAX native ad through a MaxNativeAdLoader and reports the rendered
 * MaxNativeAdView to the shared AdLoader2.AdEventListener. loadAd checks that the context is an
 * Activity (failure code -3 otherwise), creates a new loader, stores it in nativeAdLoader, and
 * attaches the load, click and revenue callbacks before loading. On every successful load the
 * previous MaxAd in nativeAd is destroyed through the loader before the new one is stored. As a
 * result, at most one native ad is held at a time.
 */
package app.applovin

import android.app.Activity
import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.MlovinData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.elrovik.face.utils.AppLogger

/**
 * @Description 描述 applovin 原生广告加载
 */
class ApplovinNativeAd(adPosition: AdUnit) : AppLovinBase(adPosition) {


    override fun loadAd(listener: AdLoader2.AdEventListener) {
        AppLogger.tag(SdkAd.TAG).d("start load ApplovinM NATIVE AD : ${adUnit.adStyle}")
        if (adUnit.context is Activity) {
            // The loader is stored in the field because the load callback reaches it again through
            // nativeAdLoader to destroy the older ad.
            nativeAdLoader = MaxNativeAdLoader(adUnit.adId, adUnit.context)
            with(nativeAdLoader!!) {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (nativeAd != null) {
                            nativeAdLoader!!.destroy(nativeAd)
                        }

                        // The ad is kept even when no view came with it below, so the next
                        // successful load still destroys it.
                        nativeAd = ad

                        // A load can succeed without a rendered view, and that case is reported as
                        // failure code -1.
                        if (nativeAdView != null) {
                            AppLogger.tag(SdkAd.TAG).d("applovin Native load success")
                            listener.loadSuccess(MlovinData(adUnit, nativeAdView))
                        } else {
                            listener.loadFaile(-1,"applovin Native onAdLoaded 但是 ad is null ")
                        }
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        AppLogger.tag(SdkAd.TAG)
                            .d("applovin Native onAdLoadFailed ${adUnitId}_${error.code}_${error.message}_${error.waterfall}")
                        listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                    }

                    // Of the native events, only load results, clicks and revenue are forwarded;
                    // no impression or close callback exists here.
                    override fun onNativeAdClicked(ad: MaxAd) {
                        AppLogger.tag(SdkAd.TAG).d("applovin Native onAdClicked")
                        listener.onClick()
                    }
                })
                setRevenueListener { listener.onPaidEvent(it) }
                loadAd()
            }
        } else {
            AppLogger.tag(SdkAd.TAG).d("加载applovin Native 广告adPosition.context 必须是activity")
            listener.loadFaile(
                -3,"加载applovin Native 广告adPosition.context 必须是activity"
            )
        }
    }


    /**
     * Created anew by each loadAd call that passes the Activity check.
     */
    var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Holds the last ad given to onNativeAdLoaded, and stays null until the first load succeeds.
     */
    var nativeAd: MaxAd? = null

}
