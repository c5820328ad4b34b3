/*
 * Serves as the onError function for AdLoader.loadAd. It publishes a one-shot LoadError with the
 * space id and SDK code on the loader's liveData through setValueOnMain.
 */
package com.elrovik.face.lib.ad

import com.elrovik.face.lib.ad.sdk.AdSpace
import com.elrovik.face.lib.util.handler.setValueOnMain
import com.elrovik.face.utils.AppLogger

private class AdLoaderPreloadError(
    private val adSpace: AdSpace,
    private val loader: AdLoader
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        AppLogger.withTag(SdkAd.TAG).d("预加载${adSpace.id}广告完成【失败】 adLoadError ${loader}")
        this@AdLoaderPreloadError.loader.liveData.setValueOnMain(
            ConsumableEvent(AdLoadResult.LoadError(adSpace.id, code))
        )
    }
}
