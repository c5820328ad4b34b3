/*
 * Turns screen actions into analytics events. Each tracker creates an event under a fixed or given
 * name, fills some of its id, central and stab fields, and passes it to Analytics.send. A second
 * logEvent overload builds an AnalyticsEvent directly from loosely named arguments. The object
 * also wraps GestureDetector so that a screen can run a callback on every fling.
 */
package com.elrovik.face.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import okhttp3.internal.format
import analytics.Analytics

object AnalyticsUtil {
    val instance: AnalyticsUtil get() = this

    fun trackContentClick(id: String, central: String, Stab: String) {
        with(Analytics) {
            createEvent("contentflow_click").apply {
                setId(id)
                setCentral(central)
                setStab(Stab)
            }.also { send(it) }
        }
    }
    
    fun trackDetailShow(id: String, centRance: String) {
        with(Analytics) {
            createEvent("contentflow_detail_show").apply {
                setId(id)
                setCentral(centRance)
            }.also { send(it) }
        }
    }
    
    fun createFlingDetector(context: Context, onFlingCallback: () -> Unit): GestureDetector {
        val listener = FlingListener(onFlingCallback)
        return GestureDetector(context, listener)
    }

    /**
     * The slide count goes into the id field as text, so 3 is sent as "3".
     */
    fun trackPageSlide(slideCount: Int, e_tab: String) {
        with(Analytics) {
            createEvent("page_slide").apply {
                setId(slideCount.toString())
                setStab(e_tab)
            }.also { send(it) }
            
            format("打点-页面滑动次数:滑动次数：$slideCount,位置：$e_tab")
        }
    }
    
    class FlingListener(
        private val onFlingCallback: () -> Unit
    ) : GestureDetector.SimpleOnGestureListener() {
        /**
         * Fires the callback for any fling, whatever its direction or speed, and returning true
         * marks the fling as handled.
         */
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            onFlingCallback()
            return true
        }
    }

    /**
     * Only non-null arguments are set on the event, so a call with just _operationCode sends an
     * event with no id, central or stab.
     */
    fun logEvent(
        id: String? = null,
        _operationCode: String,
        central: String? = null,
        stab: String? = null
    ) {
        with(Analytics) {
            createEvent(_operationCode).apply {
                id?.let { setId(it) }
                central?.let { setCentral(it) }
                stab?.let { setStab(it) }
            }.also { send(it) }
        }
    }

    /** The same event reported with the names the pet and store screens use. */
    fun logEvent(
        eventName: String? = null,
        event: String? = null,
        value: String? = null,
        extra: String? = null,
        from: String? = null,
        param: String? = null,
        petId: Any? = null,
        tabIndex: Any? = null,
    ) {
        // Each field takes the first non-null alias: with value null and extra "x", value becomes
        // "x", and param is used only when both are null.
        Analytics.send(
            analytics.AnalyticsEvent(
                eventName = eventName ?: event, value = value ?: extra ?: param, source = from, id = petId, tab = tabIndex
            )
        )
    }
}
