/*
 * Base for Mintegral loaders: setting the listener immediately runs loadAd, and any exception
 * thrown from it is logged and swallowed, so this layer sends the listener no failure callback.
 */
package mintegral

import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.utils.AppLogger

abstract class MintegralBaseLoader(val adUnit: AdUnit) : AdLoader2.NoOpAdLoader() {

    override fun setListener(listener: AdLoader2.AdEventListener) {
        super.setListener(listener)
        try {
            loadAd(listener)
        } catch (e: Exception) {
            AppLogger.e(SdkAd.tag()).d("Mintegral 初始化异常 " )
        }
    }

    open fun loadAd(listener: AdLoader2.AdEventListener) {
        AppLogger.e(SdkAd.tag()).d("start load Admob AD : ${adUnit.adStyle}")
    }
}
