/*
 * A full-screen dialog shown when a prop is obtained, showing the prop's image and two buttons.
 * The Builder holds the prop and a Boolean callback. The "to use" button reports true and the
 * "stay here" button reports false, and each then dismisses the dialog.
 */
package com.elrovik.face.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.elrovik.face.ui.PropBean
import com.animalface.filter.R

class PropSucceedDialog(context: Context, theme: Int) :
    Dialog(context, theme) {

    override fun show() {
        super.show()
        val dialogWindow: Window? = this.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    class Builder(private val context: Context) {
        /**
         * Only the button handlers read this. If it is never set, the failure is an
         * UninitializedPropertyAccessException on the first tap, not in create.
         */
        private lateinit var btnClickListener: (which: Boolean) -> Unit
        fun setBtnClickListener(btnClickListener: (which: Boolean) -> Unit): Builder {
            this.btnClickListener = btnClickListener
            return this
        }

        /**
         * create reads this directly, so setPropBean must be called before create. Otherwise
         * create throws UninitializedPropertyAccessException.
         */
        private lateinit var propBean: PropBean
        fun setPropBean(propBean: PropBean): Builder {
            this.propBean = propBean
            return this
        }

        fun create(): PropSucceedDialog {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // instantiate the dialog with the custom Theme
            val dialog = PropSucceedDialog(context, R.style.dialog_normal)
            val layout: View = inflater.inflate(R.layout.dialog_get_prop_succeed, null)

            val imgProp: ImageView = layout.findViewById(R.id.img_prop)
            // imgResId is used as a drawable resource id for the prop image.
            imgProp.setImageResource(propBean.imgResId)

            // The callback runs before dismiss, so it executes while the dialog is still showing.
            layout.findViewById<View>(R.id.btn_to_use).setOnClickListener {
                btnClickListener.invoke(true)
                dialog.dismiss()
            }
            layout.findViewById<View>(R.id.btn_stay_here).setOnClickListener {
                btnClickListener.invoke(false)
                dialog.dismiss()

            }
            dialog.setContentView(layout)
            return dialog
        }
    }
}
