/*
 * Loads an AppLovin MAX interstitial for the ad unit from AppLovinBase and maps its callbacks onto
 * the shared AdLoader2.AdEventListener. The unit's context must be an Activity, because the SDK
 * object is built with that Activity; any other context gives failure code -3. On success the
 * MaxInterstitialAd object is stored in interstitialAd, wired to the event and revenue listeners,
 * and loaded. The loaded object is handed over in MlovinData, and this class never shows it.
 */
package app.applovin

import android.app.Activity
import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.MlovinData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.elrovik.face.utils.AppLogger

/**
 * @Description 描述 applovin 插屏广告加载
 */
class ApplovinInterstitialAd(adPosition: AdUnit) : AppLovinBase(adPosition) {
    /**
     * Replaced on each loadAd call that passes the Activity check, and null until then.
     */
    var interstitialAd: MaxInterstitialAd? = null


    override fun loadAd(listener: AdLoader2.AdEventListener) {
        AppLogger.tag(SdkAd.TAG).d("start load ApplovinM Interstitial AD : ${adUnit.adStyle}")
        if (adUnit.context is Activity) {
            // The explicit cast is needed because adUnit.context belongs to another object and
            // cannot be smart cast, while the is-check above guarantees that the cast succeeds.
            val interstitial =
                MaxInterstitialAd(adUnit.adId, adUnit.context as Activity)
            interstitialAd = interstitial
            interstitial.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Interstitial load success")
                    // The interstitial object is handed over rather than the MaxAd, because
                    // showing the ad is done through that object.
                    listener.loadSuccess(MlovinData(adUnit, interstitial))
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Interstitial onAdDisplayed")
                    listener.onAdImpression()

                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Interstitial onAdHidden")
                    // A hidden interstitial is reported as a close.
                    listener.onClose()
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Interstitial onAdClicked")
                    listener.onClick()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Interstitial onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
                    // The error code is passed through, with a fixed fallback text when the
                    // message is null.
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Interstitial onAdDisplayFailed ${error.message}")
                    listener.onAdStart()
                }

            })
            // Revenue events forward the MaxAd unchanged.
            interstitial.setRevenueListener { ad -> listener.onPaidEvent(ad) }
            interstitial.loadAd()
        } else {
            AppLogger.tag(SdkAd.TAG).d("加载applovin Interstitial 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin Interstitial 广告adPosition.context 必须是activity")
        }
    }


}
