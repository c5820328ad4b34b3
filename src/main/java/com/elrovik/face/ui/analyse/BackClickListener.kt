/*
 * Refreshes the result fragment's description on every click that SafeClickListener passes on.
 */
package com.elrovik.face.ui.analyse

import android.view.View
import listener.SafeClickListener

class BackClickListener(private val fragment: FaceAnalyseResultFragment) : SafeClickListener {
    override fun onSafeClick(view: View?) {
        fragment.updateDescription()
    }

}
