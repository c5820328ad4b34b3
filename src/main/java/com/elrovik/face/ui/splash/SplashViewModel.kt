/*
 * Holds splash-screen state and sets FeatureFlags.locked before logging it. When the stored time
 * falls on another day, the current time is saved under a fixed preferences key. Each branch sets
 * locked to false.
 */
package com.elrovik.face.ui.splash

import androidx.lifecycle.ViewModel
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.SpUtils

class SplashViewModel : ViewModel() {

    var adShowTime = 0L
    var interAdFlag = false
    var source = ""
    var tag = ""
    var preloadTime = 0L

    fun preloadInterAd() {
        if (DateUtils.isFirstLaunchOrSameDay()) {
            FeatureFlags.locked = false
        } else {
            val key = "DAILY_PRELOAD_INTER_AD_TIME_MILL"
            val lastDailyTime = SpUtils.getLong2(key, 0L)
            val nowTime = System.currentTimeMillis()

            // The stored time is rewritten only on a day change, so it keeps the first check of
            // each day.
            FeatureFlags.locked = if (!DateUtils.isSameDay(lastDailyTime, nowTime)) {
                SpUtils.putLong2(key, nowTime)
                false
            } else {
                false
            }
        }
        AppLogger.log("SplashFragment", "preLoadInterAd homeInterstitialAdFlag=${FeatureFlags.locked}")
    }
}
