/*
 * Receives Mintegral splash preload results for a MintegralSplashLoader and reports them to the
 * app listener. On success it wraps the loader's AdUnit and splash handler in MintegralData.
 */
package mintegral

import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.data.MintegralData
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBridgeIds
import com.elrovik.face.utils.AppLogger

class MintegralLoadListener(
    private val listener: AdLoader2.AdEventListener,
    private val loader: MintegralSplashLoader
) : MBSplashLoadListener {
    override fun isSupportZoomOut(ids: MBridgeIds?, isSupport: Boolean) {}

    override fun onLoadFailed(ids: MBridgeIds?, message: String?, code: Int) {
        AppLogger.e(SdkAd.tag())
            .d("Mintegral Splash onAdLoadFailed ${loader.adUnit.adId}_${code}_${message}")
        listener.loadFaile(
            code,
            "Mintegral 加载splash ${message} 失败"
        )
    }

    override fun onLoadSuccessed(ids: MBridgeIds?, reason: Int) {
        // The elvis right side runs only when ids is null: it reports code -1 and the also block
        // returns, so loadSuccess is reached only with non-null ids.
        ids ?: listener.loadFaile(
            -1,
            "Mintegral Splash onAdLoaded 但是 ad is null "
        ).also { return }
        AppLogger.e(SdkAd.tag()).d("Mintegral Splash load success")
        listener.loadSuccess(MintegralData(loader.adUnit, loader.splash))
    }

}
