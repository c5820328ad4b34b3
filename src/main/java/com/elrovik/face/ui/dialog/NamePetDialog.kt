/*
 * A full-screen dialog with a text field for entering a name. The Builder wires the close icon to
 * a plain dismiss. It wires the OK label to pass the trimmed text to the listener and then
 * dismiss. The handler reads the listener only when OK is tapped, so a listener set on the Builder
 * after create still takes effect.
 */
package com.elrovik.face.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.animalface.filter.R

class NamePetDialog(context: Context, theme: Int) :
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
         * Receives the entered name. If it is null, OK just closes the dialog.
         */
        private var listener: ((name: String) -> Unit)? = null
        fun setListener(onClickListener: ((name: String) -> Unit)): Builder {
            listener = onClickListener
            return this
        }

        fun create(): NamePetDialog {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // instantiate the dialog with the custom Theme
            val dialog = NamePetDialog(context, R.style.dialog_normal)
            val layout: View = inflater.inflate(R.layout.dialog_name_pet, null)
            layout.findViewById<ImageView>(R.id.img_close).setOnClickListener {
                dialog.dismiss()
            }

            val etName: EditText = layout.findViewById(R.id.et_name)
            val tvOk: TextView = layout.findViewById(R.id.tv_ok)
            tvOk.setOnClickListener {
                // Trimming strips surrounding whitespace, so "  Rex " arrives as "Rex". A blank
                // field arrives as an empty string, and the listener is still called.
                listener?.invoke(etName.text.trim().toString())
                dialog.dismiss()
            }

            // Requests focus before the view is attached, so the name field holds focus when the
            // dialog opens.
            etName.requestFocus()
            dialog.setContentView(layout)

            return dialog
        }
    }
}
