/*
 * Forwards each click that SafeClickListener passes on to the result fragment's updateDescription.
 */
package com.elrovik.face.ui.analyse

import android.view.View
import listener.SafeClickListener

class ActionClickListener(private val fragment: FaceAnalyseResultFragment) : SafeClickListener {
    override fun onSafeClick(view: View?) {
        fragment.updateDescription()
    }

}
