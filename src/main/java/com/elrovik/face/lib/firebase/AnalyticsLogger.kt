/*
 * Formats an event name and optional parameter map into a debug log line, copies the parameters
 * into a Bundle, and sends the bundle under the event name to Firebase Analytics. The log line and
 * the bundle each end with an "index" value, "firstday" or "retain", chosen by
 * DateUtils.isFirstLaunchWithin24Hours().
 */
package com.elrovik.face.lib.firebase

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.AppLogger

object AnalyticsLogger {
    private const val TAG = "FirebaseLog"

    val instance: AnalyticsLogger get() = this

    fun logEvent(key: String, param: Map<String, Any?>? = null) {
        var logEvent = "event_name:${key} "
        val params = param?.let {
            var paramset = ""
            it.forEach {
                paramset += " ${it.key}#${it.value} "
            }
            " param : {${paramset}}"
        }
        logEvent += params
        logEvent =
            "${logEvent}index#${if (DateUtils.isFirstLaunchWithin24Hours()) "firstday" else "retain"}"
        AppLogger.tag(TAG).d(logEvent)
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        param?.forEach {
            // Only Int, Double, Float, String and Short values are copied, so a Long, Boolean or
            // null value is left out of the bundle but still shows in the log text.
            when (it.value) {
                is Int -> bundle.putInt(it.key, it.value as Int)
                is Double -> bundle.putDouble(it.key, it.value as Double)
                is Float -> bundle.putFloat(it.key, it.value as Float)
                is String -> bundle.putString(it.key, it.value.toString())
                is Short -> bundle.putShort(it.key, it.value as Short)
            }
        }
        // This is added after the parameters, so a parameter keyed "index" is overwritten.
        bundle.putString(
            "index",
            if (DateUtils.isFirstLaunchWithin24Hours()) "firstday" else "retain"
        )
        AppLogger.tag(TAG).d(bundle.toString())
        firebaseAnalytics.logEvent(key, bundle)
    }
}
