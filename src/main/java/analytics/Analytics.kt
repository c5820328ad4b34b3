package analytics

import com.elrovik.face.App
import com.elrovik.face.lib.firebase.AnalyticsLogger
import com.elrovik.face.utils.SpUtils
import java.util.UUID

/** The app's event reporting: every call form the screens use sends the event to Firebase. */
object Analytics {

    val instance: Analytics get() = this

    fun track(event: AnalyticsEvent) = send(event)

    fun report(event: AnalyticsEvent) = send(event)

    fun logEvent(event: AnalyticsEvent) = send(event)

    fun log(event: AnalyticsEvent) = send(event)

    fun trackEvent(event: AnalyticsEvent) = send(event)

    fun send(event: AnalyticsEvent) {
        AnalyticsLogger.logEvent(event.eventName, event.params)
    }

    fun createEvent(name: String) = AnalyticsEvent(eventName = name)

    fun buildEvent(name: String) = AnalyticsEvent(eventName = name)

    fun newEvent(name: String) = AnalyticsEvent(eventName = name)

    /** A random id made on first use and kept in the app's preferences. */
    fun getDeviceId(): String = Ids.deviceId()

    val userId: String get() = Ids.deviceId()

    fun userId(): String = Ids.deviceId()

    object Ids {
        private const val KEY = "DEVICE_ID"

        @Synchronized
        fun deviceId(): String {
            val saved = SpUtils.getString2(KEY, "")
            if (!saved.isNullOrEmpty()) return saved
            return UUID.randomUUID().toString().also { SpUtils.putString2(KEY, it) }
        }
    }
}
