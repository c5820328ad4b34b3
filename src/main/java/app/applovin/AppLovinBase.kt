/*
 * Starts an AppLovin ad load once the SDK is ready. setListener is the entry point, and subclasses
 * supply loadAd, which receives the same listener. A flag in the companion object is shared by
 * every subclass and instance, so after the first initialization callback later loaders skip setup
 * and load at once.
 */
package app.applovin

import app.ad.loader.AdLoader2
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.elrovik.face.utils.AppLogger

abstract class AppLovinBase(val adUnit: AdUnit) : AdLoader2.NoOpAdLoader() {
    override fun setListener(listener: AdLoader2.AdEventListener) {
        super.setListener(listener)
        AppLogger.e(SdkAd.tag())
            .d("当前applovin sdk curr contest  init？= ${AppLovinSdk.getInstance(adUnit.context).isInitialized}")
        // The flag turns true only inside the init callback, so loaders that arrive before it
        // fires each configure the SDK and call initializeSdk again.
        if (sdkInitialized) {
            loadAd(listener)
        } else {
            val sdk = AppLovinSdk.getInstance(adUnit.context)
            sdk.settings.setVerboseLogging(false)
            sdk.setMediationProvider("max")
            AppLovinSdk.initializeSdk(adUnit.context) { config ->
                onSdkInitialized(this, listener, config)
            }
        }
    }

    abstract fun loadAd(listener: AdLoader2.AdEventListener)

    companion object {
        private var sdkInitialized = false
        private fun onSdkInitialized(
            base: AppLovinBase,
            listener: AdLoader2.AdEventListener,
            config: AppLovinSdkConfiguration?
        ) {
            sdkInitialized = true
            AppLogger.e(SdkAd.tag()).d("当前applovin sdk init callback")
            base.loadAd(listener)
        }
    }
}
