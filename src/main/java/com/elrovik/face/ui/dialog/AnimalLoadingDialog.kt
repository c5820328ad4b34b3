/*
 * Builds a full-screen loading dialog that plays a PAG animation from the app's assets. The
 * Builder inflates the layout, loads "animal_loading.pag" into its PAGView and starts playback
 * before the dialog is ever shown. show then stretches the window to fill the screen, and dismiss
 * stops the animation and frees its cache.
 */
package com.elrovik.face.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.animalface.filter.R
import org.libpag.PAGFile
import org.libpag.PAGView

class AnimalLoadingDialog constructor(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    /**
     * Set only by the Builder, and cleared in dismiss so the dialog stops holding the view once it
     * is closed.
     */
    private var pagView: PAGView? = null

    override fun show() {
        super.show()
        this.window?.let { window ->
            val attributes = window.attributes
            attributes?.let {
                it.gravity = Gravity.CENTER
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = it
            }
        }

    }

    override fun dismiss() {
        super.dismiss()
        pagView?.stop()
        pagView?.freeCache()
        pagView = null
    }


    class Builder(private val context: Context) {

        fun build(): AnimalLoadingDialog {

            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // 实例化dialog
            val dialog =
                AnimalLoadingDialog(
                    context,
                    R.style.dialog_animal_loading
                )
            // 获取自定义Dialog布局中的控件
            val layout: View = inflater.inflate(
                R.layout.dialog_animal_loading,
                null
            )

            dialog.pagView = layout.findViewById(R.id.pagView)
            val composition = PAGFile.Load(context.assets, "animal_loading.pag")
            dialog.pagView?.composition = composition
            // A repeat count of -1 is passed so the animation is not limited to one pass; it keeps
            // running until dismiss stops it.
            dialog.pagView?.setRepeatCount(-1)
            dialog.pagView?.play()

            dialog.setContentView(layout)
            return dialog
        }

    }
}
