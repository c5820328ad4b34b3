/*
 * A grid layout manager that scales vertical scroll distances by currentScale. At defaultScale
 * (1), scrolling passes straight to the base class. Otherwise dy is multiplied, truncated and
 * handed to the base. If the base consumes exactly that scaled amount, the full dy is reported as
 * consumed.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MGridLayoutManager : GridLayoutManager {

    /**
     * The JVM setter is renamed because the explicit setCurrentScale below would otherwise clash
     * with the generated setter setCurrentScale(float).
     */
    @set:JvmName("assignCurrentScale")
    var currentScale = defaultScale
    var minOffset = -100
    var maxOffset = 100
    /**
     * Replaces slowScale once a large delta arrives. After that, calls take the general branch,
     * because currentScale no longer equals slowScale.
     */
    var minScale = 0.1f

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
    }

    constructor(
        context: Context,
        spanCount: Int,
        yOrientation: Int,
        reverseLayout: Boolean
    ) : super(context, spanCount, yOrientation, reverseLayout)

    fun setCurrentScale(currentScale: Float) {
        this.currentScale = currentScale
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        if (currentScale == defaultScale) {
            return super.scrollVerticallyBy(dy, recycler, state)
        } else {
            // Example: at 0.2, dy -150 is below -100, so the scale drops to 0.1 and -15 is passed
            // on. dy 50 passes 10.
            if (currentScale == slowScale) {
                // Large scroll deltas in either direction drop to the minimum scale
                if (dy < minOffset) {
                   currentScale=minScale
                } else if (dy > maxOffset) {
                    currentScale=minScale
                }
                val result = super.scrollVerticallyBy(
                    (currentScale * dy).toInt(),
                    recycler,
                    state
                )
                // Truncation can pass 0. Example: dy 4 at 0.2 becomes 0, the base returns 0, and 4
                // is reported. A shortfall at a list edge returns the base's smaller value.
                return if (result != (currentScale * dy).toInt()) {
                    result
                } else {
                    dy
                }
            } else {
                val result = super.scrollVerticallyBy(
                    (currentScale * dy).toInt(),
                    recycler,
                    state
                )
                return if (result != (currentScale * dy).toInt()) {
                    result
                } else {
                    dy
                }
            }
        }
    }

    companion object {
        /**
         * These values are shared by every instance and readable only through the getters below.
         */
        private var slowScale = 0.2f
        private var defaultScale = 1f

        fun getSlowScale(): Float {
            return slowScale
        }

        fun getDefaultScale(): Float {
            return defaultScale
        }
    }
}
