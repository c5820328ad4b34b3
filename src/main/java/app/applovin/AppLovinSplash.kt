/*
 * Loads a MAX app-open splash ad for an AdUnit once AppLovinBase reports the SDK ready. Load and
 * display events go to AppLovinSplashListener, and revenue events go straight to the caller's
 * listener.
 */
package app.applovin

import android.app.Activity
import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.elrovik.face.utils.AppLogger

class AppLovinSplash(adPosition: AdUnit) : AppLovinBase(adPosition) {
    var appOpenAd: MaxAppOpenAd? = null
    override fun setListener(listener: AdLoader2.AdEventListener) {
        super.setListener(listener)
    }

    override fun loadAd(listener: AdLoader2.AdEventListener) {
        AppLogger.e(SdkAd.tag()).d("start load ApplovinM Splash AD : ${adUnit.adStyle}")
        // Only an Activity context builds the ad; any other context fails the load with code -3
        // and creates no ad.
        if (adUnit.context is Activity) {
            // Each call replaces the previous ad object, and the listener receives this instance
            // so it can read adUnit later.
            appOpenAd = MaxAppOpenAd(adUnit.adId, adUnit.context)
            appOpenAd!!.setListener(AppLovinSplashListener(listener, this, appOpenAd!!))
            appOpenAd!!.setRevenueListener { notifyRevenue(listener, it) }
            appOpenAd!!.loadAd()
        } else {
            AppLogger.e(SdkAd.tag())
                .d("加载applovin Splash 广告adPosition.context 必须是activity")
            listener.loadFaile(
                -3,
                "加载applovin Splash 广告adPosition.context 必须是activity"
            )
        }
    }

    companion object {
        private fun notifyRevenue(listener: AdLoader2.AdEventListener, it: MaxAd) {
            listener.onPaidEvent(it)
        }
    }
}
