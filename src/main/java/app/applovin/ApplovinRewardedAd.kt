/*
 * Loads an AppLovin MAX rewarded ad for the ad unit from AppLovinBase and maps its callbacks,
 * reward ones included, onto the shared AdLoader2.AdEventListener. loadAd requires an Activity
 * context and otherwise reports failure code -3. It obtains the MaxRewardedAd via getInstance,
 * stores it in rewardedAd, attaches the event and revenue listeners, and then loads it. The object
 * is handed over in MlovinData after loading. During display, a granted reward becomes
 * onAdComplete and a finished video becomes onAdDismiss, while the video start is only logged.
 */
package app.applovin

import android.app.Activity
import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.MlovinData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.elrovik.face.utils.AppLogger

/**
 * @Description 描述 applovin 激励广告加载
 */
class ApplovinRewardedAd(adPosition: AdUnit) : AppLovinBase(adPosition) {
    /**
     * Set by each loadAd call that passes the Activity check, and null before the first one.
     */
    var rewardedAd: MaxRewardedAd? = null


    override fun loadAd(listener: AdLoader2.AdEventListener) {
        AppLogger.tag(SdkAd.TAG).d("start load ApplovinM REWARDED AD : ${adUnit.adStyle}")
        if (adUnit.context is Activity) {
            val rewarded =
                MaxRewardedAd.getInstance(adUnit.adId, adUnit.context as Activity)
            rewardedAd = rewarded
            rewarded.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded load success")
                    // The rewarded object itself is passed on, so it can be shown later.
                    listener.loadSuccess(MlovinData(adUnit, rewarded))
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onAdDisplayed")
                    listener.onAdImpression()
                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onAdHidden")
                    listener.onClose()
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onAdClicked")
                    listener.onClick()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
                    // The SDK error code is passed through, and a null message falls back to a
                    // fixed text.
                    listener.loadFaile(error.code, error.message ?: "applovin 加载banner 失败")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onAdDisplayFailed ${error.message}")
                    listener.onAdStart()
                }

                // The MaxReward amount and label are not forwarded; the listener only learns that
                // a reward was granted.
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onUserRewarded")
                    listener.onAdComplete()
                }

                // The video start is only logged, with no listener call.
                override fun onRewardedVideoStarted(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onRewardedVideoStarted")
                }

                override fun onRewardedVideoCompleted(ad: MaxAd) {
                    AppLogger.tag(SdkAd.TAG).d("applovin Rewarded onRewardedVideoCompleted")
                    // Video completion is reported as onAdDismiss, separate from onClose, which
                    // follows onAdHidden.
                    listener.onAdDismiss()
                }

            })
            // Revenue events hand the MaxAd on unchanged.
            rewarded.setRevenueListener { ad -> listener.onPaidEvent(ad) }
            rewarded.loadAd()
        } else {
            AppLogger.tag(SdkAd.TAG).d("加载applovin Rewarded 广告adPosition.context 必须是activity")
            listener.loadFaile(-3, "加载applovin Rewarded 广告adPosition.context 必须是activity")
        }
    }


}
