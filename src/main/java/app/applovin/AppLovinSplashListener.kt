/*
 * Translates MAX callbacks for one splash load into the app's AdEventListener calls. A successful
 * load wraps the loader's AdUnit and the loaded MaxAppOpenAd in MlovinData, and failures carry the
 * MAX error code. Display, click, hide and show events map onto their listener counterparts, while
 * expand and collapse are ignored.
 */
package app.applovin

import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.data.MlovinData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.elrovik.face.utils.AppLogger

class AppLovinSplashListener(
    private val listener: AdLoader2.AdEventListener,
    private val splash: AppLovinSplash,
    private val appOpenAd: MaxAppOpenAd
) : MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onAdLoaded(ad: MaxAd) {
        AppLogger.e(SdkAd.tag()).d("applovin Splash load success $ad and ad.revenue=${ad.revenue}  ad.revenuePrecision=${ad.revenuePrecision}")
        listener.loadSuccess(MlovinData(splash.adUnit, appOpenAd))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AppLogger.e(SdkAd.tag())
            .d("applovin Splash onAdLoadFailed ${adUnitId}_${error.code}_${error.message}")
        // A null error message is replaced by a fixed text, so loadFaile always gets a non-null
        // string.
        listener.loadFaile(
            error.code,
            error.message ?: "applovin 加载splash 失败"
        )
    }

    /**
     * A display failure is passed on as onAdStart, the same call MintegralShowListener makes when
     * its display fails.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLogger.e(SdkAd.tag()).d("applovin Splash onAdDisplayFailed ${error.message}")
        listener.onAdStart()
    }

    override fun onAdClicked(ad: MaxAd) {
        AppLogger.e(SdkAd.tag()).d("applovin Splash onAdClicked")
        listener.onClick()
    }

    override fun onAdHidden(ad: MaxAd) {
        AppLogger.e(SdkAd.tag()).d("applovin Splash onAdHidden")
        listener.onClose()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppLogger.e(SdkAd.tag()).d("applovin Splash onAdDisplayed")
        listener.onShow2()
    }

}
