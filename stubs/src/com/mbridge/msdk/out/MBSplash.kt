// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served here. The splash loads
// at once; showing it ticks down, then reports shown and dismissed.
package com.mbridge.msdk.out

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

class MBridgeIds(val placementId: String, val unitId: String)

interface MBSplashLoadListener {
    fun isSupportZoomOut(ids: MBridgeIds?, isSupport: Boolean)
    fun onLoadFailed(ids: MBridgeIds?, message: String?, code: Int)
    fun onLoadSuccessed(ids: MBridgeIds?, reason: Int)
}

interface MBSplashShowListener {
    fun onShowSuccessed(ids: MBridgeIds?)
    fun onShowFailed(ids: MBridgeIds?, message: String?)
    fun onAdClicked(ids: MBridgeIds?)
    fun onDismiss(ids: MBridgeIds?, reason: Int)
    fun onZoomOutPlayStart(ids: MBridgeIds?)
    fun onZoomOutPlayFinish(ids: MBridgeIds?)
    fun onAdTick(ids: MBridgeIds?, time: Long)
}

class MBSplashHandler(placementId: String, unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private val main = Handler(Looper.getMainLooper())
    private var loadListener: MBSplashLoadListener? = null
    private var showListener: MBSplashShowListener? = null
    private var loaded = false

    /**
     * The timeout is ignored in this stub, whereas Mintegral uses it to bound loading.
     */
    fun setLoadTimeOut(millis: Int) {}

    fun setLogoView(view: View, width: Int, height: Int) {}

    fun setSplashLoadListener(listener: MBSplashLoadListener) {
        loadListener = listener
    }

    fun setSplashShowListener(listener: MBSplashShowListener) {
        showListener = listener
    }

    /**
     * Loading always succeeds in this stub, so onLoadFailed and isSupportZoomOut are never called.
     */
    fun preLoad() {
        main.post {
            loaded = true
            loadListener?.onLoadSuccessed(ids, 1)
        }
    }

    fun isReady() = loaded

    fun show(group: ViewGroup?) {
        if (!loaded || group == null) {
            main.post { showListener?.onShowFailed(ids, "not ready") }
            return
        }
        main.post {
            showListener?.onShowSuccessed(ids)
            showListener?.onAdTick(ids, 0)
            showListener?.onDismiss(ids, 0)
        }
    }
}
