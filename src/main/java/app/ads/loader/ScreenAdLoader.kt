package app.ads.loader

import adsdk.AdSdkManager
import android.content.Context
import android.view.ViewGroup
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.lib.ad.AdIds
import com.elrovik.face.lib.ad.sdk.AdSource
import com.elrovik.face.lib.ad.sdk.AdSpace
import com.elrovik.face.lib.ad.sdk.AdUnit

/**
 * How the screens ask for an ad of one style: an ad space of an AppLovin MAX unit, then an AdMob
 * unit, loaded through the app's AdLoader and rendered into the container (full-screen styles
 * show themselves). The screen's [AdBehavior] gets the ad's events; when no ad can be shown,
 * [onError] gets [NO_AD] and the callback onImpressionFail().
 */
open class ScreenAdLoader(private val style: Int, private val maxId: () -> String, private val admobId: String) {

    fun loadAd(
        context: Context,
        container: ViewGroup?,
        callback: AdBehavior,
        adName: String = "",
        onError: (Int) -> Unit = {},
    ) {
        val space = AdSpace(
            AdUnit(context, maxId(), style, AdSource.AD_DATA_SOURCE_APPLOVIN_M, adName),
            AdUnit(context, admobId, style, AdSource.AD_DATA_SOURCE_ADMOB, adName),
        )
        AdSdkManager.getInstance().loader.loadAd(space, false, { sdkAd ->
            sdkAd.bindCallback(callback)
            sdkAd.render(context, container)
        }, {
            callback.onImpressionFail()
            onError(NO_AD)
        }, adName)
    }

    companion object {
        /** The code screens get when no ad could be loaded: they go on without one. */
        const val NO_AD = -1000

        const val ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
        const val ADMOB_REWARDED = "ca-app-pub-3940256099942544/5224354917"
        const val ADMOB_BANNER = "ca-app-pub-3940256099942544/9214589741"

        internal fun maxBanner() = AdIds.getAdIdFor(true)
    }
}
