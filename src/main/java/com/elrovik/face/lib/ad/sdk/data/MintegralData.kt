package com.elrovik.face.lib.ad.sdk.data

import android.view.ViewGroup
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.mbridge.msdk.out.MBSplashHandler

/** A Mintegral splash, shown into a container. */
class MintegralData(adUnit: AdUnit, private val handler: MBSplashHandler) : AdData(adUnit, handler) {
    fun show(group: ViewGroup?) = handler.show(group)
}
