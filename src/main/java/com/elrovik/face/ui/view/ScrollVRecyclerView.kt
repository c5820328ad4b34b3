/*
 * Makes a RecyclerView take vertical drags and hand the others back to its ancestors. ACTION_DOWN
 * records the touch point and blocks parent interception, and each ACTION_MOVE measures from that
 * point.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollVRecyclerView : RecyclerView {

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
                if (abs(deltaX) < abs(deltaY)) { // 纵向滑动
                    return true
                }
                // When movement is not mainly vertical, parent interception is allowed again so an
                // ancestor can take the gesture. Example: down at (100,100) then (140,110) gives
                // 40 ≥ 10, so the ancestor may take it.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
