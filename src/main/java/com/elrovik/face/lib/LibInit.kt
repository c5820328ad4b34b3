/*
 * Runs one-time startup of the core SDK, billing, analytics tracking and the notification channel
 * when a LibInit is constructed. A process-wide flag guards it, so later constructions do nothing.
 * The init block fixes the order: core SDK first, then billing and tracking. After those come a
 * first-launch event and a background next-day check that runs in the supplied coroutine scope.
 */
package com.elrovik.face.lib

import android.app.Application
import android.content.Context
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.lib.firebase.AnalyticsLogger
import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.NotificationHelper
import com.elrovik.face.utils.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import core.CoreSdk
import com.elrovik.face.utils.AppLogger

class LibInit(app: Application, private val scope: CoroutineScope) {

    companion object {
        /**
         * The flag lives in the companion, so every instance shares it, and it is set before any
         * step runs.
         */
        var initialized = false
    }

    init {
        if (!initialized) {
            initialized = true
            CoreSdk.init(app)
            BillingManager.initBillingClient()
            initTracking(app)
            initNoop(app)
            logFirstOpen(app)
            initKeepNextDay(app)
            NotificationHelper.createNotificationChannel2(app)
            AppLogger.log("初始化完成")
        }
    }


    private fun initNoop(context: Context) {

    }

    private fun initTracking(application: Application) {
        AnalyticsTracker.init(application)
    }

    private fun logFirstOpen(application: Application) {
        if (DateUtils.isFirstLaunch()) {
            AnalyticsLogger.logEvent("first_open")
        }
    }

    private fun initKeepNextDay(context: Context) {
        // This runs on the IO dispatcher. The stored flag is written before trackNextDay is
        // called, so later launches skip the upload once this branch has run.
        scope.launch(Dispatchers.IO) {
            val uploadNextDayKeep =
                SpUtils.getBooleanWithDefault(
                    "KEY_NEXT_DAY_KEEP_UPLOAD", false
                )
            AppLogger.log("uploadNextDayKeep=$uploadNextDayKeep time=" + DateUtils.isFirstLaunchWithin24Hours())
            if (!uploadNextDayKeep && !DateUtils.isFirstLaunchWithin24Hours()) {
                AppLogger.log("开始上传AF af_nextday")
                SpUtils.putBoolean2("KEY_NEXT_DAY_KEEP_UPLOAD", true)
                AnalyticsTracker.trackNextDay(context)
            }
        }
    }
}
