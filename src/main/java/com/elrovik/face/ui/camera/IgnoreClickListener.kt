/*
 * Implements SafeClickListener with an empty onClickIgnored, so that callback has no effect.
 */
package com.elrovik.face.ui.camera

import android.view.View
import listener.SafeClickListener

class IgnoreClickListener : SafeClickListener {
    override fun onClickIgnored(view: View) {
    }
}
