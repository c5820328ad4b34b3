/*
 * Makes a RecyclerView take horizontal drags from its children and keeps its ancestors from
 * intercepting the gesture. ACTION_DOWN records the touch point and blocks parent interception.
 * Each ACTION_MOVE measures from that down point, not from the previous move.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollHRecyclerView : RecyclerView {

    private var lastX = 0
    private var lastY = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x.toInt()
                lastY = e.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = (e.x - lastX).toInt()
                val deltaY = (e.y - lastY).toInt()
                // Example: down at (100,100) and a move to (130,110) give 30 > 10, so the gesture
                // is intercepted. A tie falls through to RecyclerView's own handling.
                if (abs(deltaX) > abs(deltaY)) { // 横向滑动
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
