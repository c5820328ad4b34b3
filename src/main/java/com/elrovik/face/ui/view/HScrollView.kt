/*
 * A horizontal scroll view that takes over gestures moving more sideways than vertically and
 * blocks its ancestors from intercepting. On finger down it records the start point. On each move
 * it intercepts once the horizontal distance exceeds the vertical one.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

import kotlin.math.abs

class HScrollView : HorizontalScrollView {
    var downX = 0
    var downY = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAtte: Int) : super(
        context,
        attrs,
        defStyleAtte
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // For the rest of this gesture, ancestors cannot intercept, even on vertical
                // drags.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                var moveX = (ev.x - downX).toInt()
                var moveY = (ev.y - downY).toInt()
                moveX = abs(moveX)
                moveY = abs(moveY)
                // Each offset is truncated to an Int before abs. Example: dx 30, dy 10 intercepts,
                // while a tie such as 12 and 12 falls through to the base class.
                if (moveX > moveY) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
