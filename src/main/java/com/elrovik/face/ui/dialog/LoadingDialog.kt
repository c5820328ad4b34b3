/*
 * A full-screen dialog that shows a spinning image. The Builder inflates the layout and prepares
 * an endless rotation animator, which the dialog keeps. show starts the animator after the window
 * is laid out, and dismiss cancels it, so the spinner only runs while the dialog is up.
 */
package com.elrovik.face.ui.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.animalface.filter.R

class LoadingDialog(context: Context, theme: Int) :
    Dialog(context, theme) {

    /**
     * Only Builder.create sets this. A LoadingDialog built with the constructor directly keeps it
     * null, and show and dismiss then skip the animation.
     */
    private var animator: ObjectAnimator? = null
    override fun dismiss() {
        super.dismiss()
        animator?.cancel()
    }

    override fun show() {
        super.show()
        val dialogWindow: Window? = this.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        animator?.start()
    }

    class Builder(private val context: Context) {

        fun create(): LoadingDialog {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // instantiate the dialog with the custom Theme
            val dialog = LoadingDialog(context, R.style.dialog_normal)
            val layout: View = inflater.inflate(R.layout.dialog_loading_1, null)

            val loadingView = layout.findViewById<ImageView>(R.id.img_loading)

            // Turns the image from 0 to 359 degrees every 1000 ms. With the linear interpolator
            // that is about 0.36 degrees per millisecond at constant speed.
            val animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 359f)
            animator.repeatCount = -1 // -1 表示无限循环
            animator.duration = 1000  // 动画持续时间（毫秒）
            animator.interpolator = LinearInterpolator()

            dialog.animator = animator

            dialog.setContentView(layout)
            return dialog
        }
    }
}
