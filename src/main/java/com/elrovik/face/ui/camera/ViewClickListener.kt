/*
 * Click listener that ignores double clicks and keeps the inherited single-click behaviour.
 */
package com.elrovik.face.ui.camera

import android.view.View
import listener.SafeClickListener

class ViewClickListener: SafeClickListener {
    override fun onDoubleClick(view: View?) { }

    override fun onClick(view: View?) {
        super.onClick(view)
    }


}
