/*
 * Shows a spinning loading image in a layout that is inflated once from a ViewStub in the given
 * view, and hides it again. Each show builds a fresh rotation animator, and hide cancels it and
 * sets the overlay to GONE.
 */
package com.elrovik.face.ui.dialog

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.animalface.filter.R

// 通过ViewStub延迟加载的旋转loading
class ViewStubLoadingHelper(layout: View) {
    private val viewStub = layout.findViewById<ViewStub>(R.id.viewStub_loading)

    private var loadingView: View? = null
    private var animator: ObjectAnimator? = null

    fun show() {
        loadingView = if (viewStub.parent == null) {//已经显示
            loadingView
        } else {
            viewStub.inflate().apply {
                this?.setOnClickListener { }// 防止点击穿透
            }
        }!!

        // This local shadows the field and holds the ImageView. this.loadingView below still
        // refers to the overlay root.
        val loadingView = loadingView!!.findViewById<ImageView>(R.id.img_loading)

        // Cancelling the previous animator first stops repeated show calls from leaving more than
        // one endless animation running on the same image.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 359f).apply {
            this.repeatCount = -1 // -1 表示无限循环
            this.duration = 1000  // 动画持续时间（毫秒）
            this.interpolator = LinearInterpolator()
            this.start()
        }
        this.loadingView?.visibility = View.VISIBLE
    }

    fun hide() {
        animator?.cancel()
        loadingView?.visibility = View.GONE
    }
}
