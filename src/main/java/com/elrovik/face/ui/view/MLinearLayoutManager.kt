/*
 * Scales each vertical scroll step by a factor before passing it to LinearLayoutManager, which
 * slows how far items move for a given finger movement. setScale stores the factor.
 * scrollVerticallyBy compares it with the shared normalScale and slowScale values to choose a
 * path. In the slowScale path, one step outside minScroll..maxScroll switches the stored factor to
 * edgeScale, and it stays there until setScale is called again.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MLinearLayoutManager : LinearLayoutManager {

    companion object{
        var normalScale: Float = 1f
        var slowScale = 0.2f
    }

    /**
     * 边界减速比例
     */
    private var edgeScale = 0.1f

    /**
     * 减速比例
     */
    private var scale = 1f

    /**
     * 触发滑动的临界距离
     */
    var minScroll = -100

    /**
     * 触发滑动的临界距离
     */
    var maxScroll = 100

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun setScale(scale: Float) {
        this.scale = scale
    }


    /**
     * 计算内部各个项目滑动的距离
     * @param dy Int
     * @param recycler Recycler
     * @param state State
     * @return Int
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (scale == normalScale){
            return super.scrollVerticallyBy(dy, recycler, state)
        }

        // 边界判断时做一下减速处理
        if (scale == slowScale){
            // Example: scale 0.2 and dy 150 exceeds maxScroll, so scale becomes 0.1 and 15 px is
            // passed on. Later calls no longer equal slowScale and take the else branch.
            if (dy < minScroll) {
                // 滑动距离低于临界值,做减速处理
                scale = edgeScale
            } else if (dy > maxScroll) {
                // 滑动距离高于临界值,做减速处理
                scale = edgeScale
            }

            val consume = super.scrollVerticallyBy((scale * dy).toInt(), recycler, state)
            // If the whole scaled amount was consumed, the original dy is returned, so
            // RecyclerView counts the full gesture as used. A smaller return means a list edge
            // stopped the scroll.
            return if (consume == (scale * dy).toInt()) dy else consume
        }else{

            val consume = super.scrollVerticallyBy((scale * dy).toInt(), recycler, state)
            return if (consume == (scale * dy).toInt()) dy else consume
        }

    }
}
