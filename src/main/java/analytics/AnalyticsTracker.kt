package analytics

import android.app.Application
import android.content.Context
import com.elrovik.face.lib.firebase.AnalyticsLogger
import com.elrovik.face.utils.SpUtils

/**
 * Install attribution and its "af_" events. No attribution service is reachable from this build,
 * so [init] settles an install not yet attributed as organic at once: campaign "organic", not a
 * buyer, stored under the CAMPAIGN and USER_BUY_TYPE keys that the splash reads. Events go to
 * Firebase.
 */
object AnalyticsTracker {

    val instance: AnalyticsTracker get() = this

    @Volatile
    var trackSuccess = false
        private set
    var campaign = "UNKNOWN"
        private set
    var isBuy = false
        private set

    fun init(application: Application) {
        // An install already attributed keeps its campaign and buyer flag.
        campaign = SpUtils.getString2("CAMPAIGN", "UNKNOWN")?.takeIf { it != "UNKNOWN" } ?: "organic"
        isBuy = SpUtils.getInt2("USER_BUY_TYPE", -1) == 1
        SpUtils.putString2("CAMPAIGN", campaign)
        SpUtils.putInt2("USER_BUY_TYPE", if (isBuy) 1 else 0)
        trackSuccess = true
    }

    fun isEnabled(): Boolean = trackSuccess

    fun logEvent(context: Context, name: String, values: Map<String, Any?>) {
        AnalyticsLogger.logEvent(name, values)
    }

    fun trackNextDay(context: Context) = logEvent(context, "af_nextday", emptyMap())

    fun trackSubscription(context: Context, routerPage: String, productId: String) =
        logEvent(context, "af_subscribe", mapOf("content_id" to routerPage, "product_id" to productId))
}
