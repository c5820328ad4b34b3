/*
 * Click listener whose onSafeClick handler is empty, so clicks do nothing.
 */
package com.elrovik.face.ui.analyse

import android.view.View
import listener.SafeClickListener

private val clickHandler = object : SafeClickListener {
    override fun onSafeClick(v: View) {
    }
}
