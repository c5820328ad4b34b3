/*
 * Shared base for the AdMob processors: setting a listener starts a load. If AdMobInitializer
 * reports MobileAds as not initialized, it initializes MobileAds first, then calls loadAd2 with
 * that listener. Subclasses override loadAd2 and call this version first for its debug log.
 */
package com.elrovik.face.lib.ad.sdk.processor.admob

import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.google.android.gms.ads.MobileAds
import app.ad.loader.AdLoader2.AdEventListener
import app.ad.loader.AdLoader2.NoOpAdLoader
import com.elrovik.face.utils.AppLogger

/**
 * 基类加载器，处理一些共同逻辑. 初始化MobileAds
 */
abstract class BaseAdmbAdProcessorImpl(val adPosition: AdUnit) : NoOpAdLoader() {

    val interstitialId = "ca-app-pub-3940256099942544/1033173712"

    val rewardedId = "ca-app-pub-3940256099942544/5224354917"

    val appOpenId = "ca-app-pub-3940256099942544/3419835294"

    val bannerId = "ca-app-pub-3940256099942544/9214589741"

    val nativeId = "ca-app-pub-3940256099942544/2247696110"

    override fun setListener(listener: AdEventListener) {
        super.setListener(listener)
        try {
            // When initialization is needed, the load waits for the completion listener, so it
            // starts only after initialize reports back; otherwise it starts at once on the
            // calling thread.
            if (!AdMobInitializer.initialized) {
                MobileAds.initialize(
                    adPosition.context,
                    AdMobInitializer.createCompleteListener {
                        AppLogger.logger(SdkAd.appContext())
                            .debug("MobileAds.initialize done and status $it")
                        loadAd2(listener)
                    }
                )
            } else {
                loadAd2(listener)
            }
        } catch (e: Exception) {

        }
    }

    open fun loadAd2(listener: AdEventListener) {
        AppLogger.logger(SdkAd.appContext()).debug("start load Admob AD : ${adPosition.adStyle}")
    }
}
