// Stand-in for the AppLovin MAX SDK: initialization completes at once, with no network.
package com.applovin.sdk

import android.content.Context
import com.applovin.mediation.onMain

class AppLovinSdkConfiguration internal constructor(val countryCode: String)

class AppLovinSdkSettings internal constructor() {
    var isVerboseLoggingEnabled = false
        private set

    fun setVerboseLogging(enabled: Boolean) {
        isVerboseLoggingEnabled = enabled
    }
}

class AppLovinSdk private constructor() {
    val settings = AppLovinSdkSettings()
    var isInitialized = false
        private set
    var mediationProvider = ""
        private set

    fun setMediationProvider(provider: String) {
        mediationProvider = provider
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context) = instance

        @JvmStatic
        fun initializeSdk(context: Context, listener: SdkInitializationListener) {
            onMain {
                instance.isInitialized = true
                // The country code is fixed here. The SDK takes it from the configuration its
                // servers return.
                listener.onSdkInitialized(AppLovinSdkConfiguration("US"))
            }
        }
    }
}
