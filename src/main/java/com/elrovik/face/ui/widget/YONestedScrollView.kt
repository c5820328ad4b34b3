/*
 * Provides a NestedScrollView that ignores nested-scroll reports from YORecyclerView children
 * while handling all other children as usual.
 */
package com.elrovik.face.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * 自定义的NestedScrollView，不处理来自YORecyclerView的嵌套滚动
 */
class YONestedScrollView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : NestedScrollView(context, attr) {
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Returning before super means this view neither scrolls by nor passes upward the distance
        // that the YORecyclerView left unconsumed.
        if (target is YORecyclerView) {
            return
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }
}
