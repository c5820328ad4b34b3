package com.elrovik.face.ui.result

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 手势监听器，将结果页 RecyclerView 的触摸事件交给 [GestureDetector] 处理。
 *
 * [onInterceptTouchEvent] 返回 `false`，不拦截事件。
 *
 * @property gestureDetector 用于检测手势的 [GestureDetector] 实例
 */
class GestureTouchListener(
    private val gestureDetector: GestureDetector
) : RecyclerView.OnItemTouchListener {
    /**
     * 拦截触摸事件时将事件交给 [GestureDetector] 处理。
     *
     * @param rv 目标 RecyclerView
     * @param e 触摸事件
     * @return `false`，不拦截事件
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false lets the RecyclerView keep scrolling and its children keep getting
        // touches; the detector only watches.
        return false
    }

    /**
     * 将触摸事件传递给 [GestureDetector]。
     *
     * @param rv 目标 RecyclerView
     * @param e 触摸事件
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // RecyclerView calls this only after an intercept returns true, which never happens here.
        gestureDetector.onTouchEvent(e)
    }

    /** 请求不拦截触摸事件时的回调，当前无需处理。 */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
