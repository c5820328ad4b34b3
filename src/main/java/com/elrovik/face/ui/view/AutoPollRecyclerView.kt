/*
 * Scrolls a RecyclerView by a small fixed step on a repeating timer, pausing while a finger is
 * down and resuming when it lifts. A ScrollRunnable reposts itself every 16 ms only while both the
 * polling and autoPollEnabled flags are set. stopPolling clears polling and removes the queued
 * runnable. Touch release restarts scrolling only after startPolling has run once.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

class AutoPollRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {
    private var polling: Boolean = false
    private var autoPollEnabled: Boolean = false
    private var scrollRunnable: ScrollRunnable = ScrollRunnable(this)

    /**
     * Cancelling any queued runnable first keeps two scroll loops from running at once.
     */
    fun startPolling() {
        if (polling) {
            stopPolling()
        }
        autoPollEnabled = true
        polling = true
        postDelayed(scrollRunnable, 16)
    }

    fun stopPolling() {
        polling = false
        removeCallbacks(scrollRunnable)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (polling) {
                    stopPolling()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // Once startPolling has run, autoPollEnabled stays true, so every release resumes
                // scrolling, even after an explicit stopPolling.
                if (autoPollEnabled) {
                    startPolling()
                }
            }
        }
        return super.onTouchEvent(e)
    }

    class ScrollRunnable(autoPollRecyclerView: AutoPollRecyclerView) : Runnable {
        private val viewRef: WeakReference<AutoPollRecyclerView> =
            WeakReference(autoPollRecyclerView)

        override fun run() {
            val view: AutoPollRecyclerView? = viewRef.get()
            if (view != null && view.polling && view.autoPollEnabled) {
                // Each 16 ms tick moves 2 px on both axes, about 62 ticks or 125 px per second.
                view.scrollBy(2, 2)
                view.postDelayed(view.scrollRunnable, 16)
            }
        }
    }
}
