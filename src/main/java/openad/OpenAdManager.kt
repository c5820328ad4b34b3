/*
 * Builds one AdSpace from two splash units, a Mintegral unit and an AdMob unit in that order, and
 * asks the SDK loader for an ad. A loaded ad gets its close and impression-failure callbacks and
 * is then shown according to its data type. Every ending, whether a close, a failed impression or
 * a failed load, goes through one guard, so the launch continues exactly once.
 */
package openad

import adsdk.AdSdkManager
import android.app.Activity
import android.view.ViewGroup
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.lib.ad.sdk.AdSource
import com.elrovik.face.lib.ad.sdk.AdSpace
import com.elrovik.face.lib.ad.sdk.AdStyle
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.data.MintegralData

/**
 * The open ad at launch: a Mintegral splash, else an AdMob app-open ad. [show] calls next once,
 * when the ad is closed or when none could be shown.
 */
object OpenAdManager {
    private const val MINTEGRAL_SPLASH = "splash_unit|splash_placement"
    private const val ADMOB_APP_OPEN = "ca-app-pub-3940256099942544/3419835294"

    fun show(activity: Activity, next: () -> Unit) {
        // The captured done flag drops any later ending, such as a close that arrives after an
        // impression failure.
        var done = false
        val once = { if (!done) { done = true; next() } }
        val space = AdSpace(
            AdUnit(activity, MINTEGRAL_SPLASH, AdStyle.SPLASH, AdSource.AD_DATA_SOURCE_MTG, "splash"),
            AdUnit(activity, ADMOB_APP_OPEN, AdStyle.SPLASH, AdSource.AD_DATA_SOURCE_ADMOB, "splash"),
        )
        // The lambda after the success one also calls once, so next still runs when no ad loads.
        AdSdkManager.getInstance().loader.loadAd(space, false, { sdkAd ->
            sdkAd.bindCallback(object : AdBehavior.AdBehaviorAdapter() {
                override fun onClosed(code: Int) = once()
                override fun onImpressionFail() = once()
            })
            val data = sdkAd.currentAdData()
            // Mintegral data shows itself in the activity's content view; any other ad data is
            // rendered by the SDK ad.
            if (data is MintegralData) {
                data.show(activity.findViewById<ViewGroup>(android.R.id.content))
            } else {
                sdkAd.render(activity, null)
            }
        }, { once() }, "splash")
    }
}
