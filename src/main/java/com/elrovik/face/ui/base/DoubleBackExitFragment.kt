/*
 * Closes the activity on a second back press within 2000 ms of the previous one, and otherwise
 * shows a hint toast and records the time. The timestamp sits in the companion, so all instances
 * share it.
 */
package com.elrovik.face.ui.base

import android.widget.Toast
import com.animalface.filter.R

open class DoubleBackExitFragment : BackPressFragment() {

    companion object {
        var lastBackTapTime: Long = 0
    }

    override fun onBackPressed() {
        exitOnDoubleBack()
    }

    fun exitOnDoubleBack() {
        // With the last tap at 1000 ms, a press at 2500 ms finishes the activity, but one at 3500
        // ms shows the toast again.
        if (System.currentTimeMillis() - lastBackTapTime > 2000) {
            Toast.makeText(context, R.string.click_again_exit, Toast.LENGTH_SHORT).show()
            lastBackTapTime = System.currentTimeMillis()
        } else {
            requireActivity().finish()
        }
    }
}
