/*
 * Forwards Mintegral splash display events to the app listener. A show failure is reported as
 * onAdStart, the end of zoom-out playback as onAdDismiss, and each countdown tick as onAdCode.
 */
package mintegral

import app.ad.loader.AdLoader2
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds

class MintegralShowListener(private val listener: AdLoader2.AdEventListener) :
    MBSplashShowListener {

    override fun onShowSuccessed(ids: MBridgeIds?) {
        listener.onShow2()
    }

    /**
     * 素材展示失败
     */
    override fun onShowFailed(ids: MBridgeIds?, message: String?) {
        listener.onAdStart()
    }

    /**
     * Splash的点击回调
     */
    override fun onAdClicked(ids: MBridgeIds?) {
        listener.onClick()
    }

    /**
     * Splash关闭的回调
     */
    override fun onDismiss(ids: MBridgeIds?, reason: Int) {
        listener.onClose()
    }

    override fun onZoomOutPlayStart(ids: MBridgeIds?) {

    }

    override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
        listener.onAdDismiss()
    }

    /**
     * Splash倒计时回调
     */
    override fun onAdTick(ids: MBridgeIds?, time: Long) {
        // The Long tick is narrowed with toInt, which keeps only the low 32 bits for values
        // outside the Int range.
        listener.onAdCode(time.toInt())
    }

}
