/*
 * Serves as the onLoaded function for AdLoader.loadAd. It publishes a one-shot LoadSuccess for the
 * space on the loader's liveData, and observers then fetch the ad itself from the loader's cache
 * by space id.
 */
package com.elrovik.face.lib.ad

import com.elrovik.face.lib.ad.sdk.AdSpace
import com.elrovik.face.lib.util.handler.setValueOnMain
import com.elrovik.face.utils.AppLogger

private class AdLoaderPreloadSuccess(
    private val adSpace: AdSpace,
    private val loader: AdLoader
) :
    Function1<SdkAd, Unit> {
    override fun invoke(p1: SdkAd) {
        AppLogger.withTag(SdkAd.TAG).d("预加载${adSpace.id}广告完成【成功】 onAdLoaded ${loader}")
        this@AdLoaderPreloadSuccess.loader.liveData.setValueOnMain(
            ConsumableEvent(AdLoadResult.LoadSuccess(adSpace.id))
        )
    }
}
