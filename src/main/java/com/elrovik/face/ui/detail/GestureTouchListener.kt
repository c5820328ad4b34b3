/*
 * Passes every touch the RecyclerView sees into the GestureDetector. onInterceptTouchEvent always
 * returns false, so scrolling and item clicks keep working.
 */
package com.elrovik.face.ui.detail

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 把RecyclerView的触摸事件转交给手势检测器，不拦截事件。
 */
internal class GestureTouchListener(private val detector: GestureDetector) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        detector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
