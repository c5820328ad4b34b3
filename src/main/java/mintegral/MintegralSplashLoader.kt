/*
 * Builds a Mintegral splash handler from the AdUnit's two ids, its timeout and a 100 by 100 logo
 * view, attaches load and show listeners, then starts preloading. A thrown exception becomes
 * loadFaile with code -2.
 */
package mintegral

import android.widget.TextView
import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.mbridge.msdk.out.MBSplashHandler

class MintegralSplashLoader(
    adUnit: AdUnit
) : MintegralBaseLoader(adUnit) {

    lateinit var splash: MBSplashHandler

    override fun loadAd(listener: AdLoader2.AdEventListener) {
        super.loadAd(listener)
        try {
            val handler = MBSplashHandler(adUnit.secondaryAdId, adUnit.adId)//placementId,Unitid
            handler.setLoadTimeOut(adUnit.timeout)
            handler.setLogoView(TextView(adUnit.context), 100, 100)

            handler.setSplashLoadListener(
                MintegralLoadListener(
                    listener,
                    this
                )
            )

            handler.setSplashShowListener(MintegralShowListener(listener))

            // The lateinit field is set before preLoad, so a load callback reading loader.splash
            // never finds it uninitialized.
            splash = handler
            handler.preLoad()
        } catch (e: Exception) {
            listener.loadFaile(-2, "Mintegral Splash exception")
        }
    }
}
