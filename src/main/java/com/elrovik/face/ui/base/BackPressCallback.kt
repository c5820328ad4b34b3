/*
 * Drops a back press that comes less than 300 ms after the last one it let through; otherwise it
 * stores the new time on the fragment and calls its onBackPressed.
 */
package com.elrovik.face.ui.base

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: BackPressFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // A press 200 ms after the last accepted one returns here and leaves lastBackPressTime
        // unchanged.
        if (currentTimeMillis - fragment.lastBackPressTime < BACK_PRESS_LIMIT_TIME) return
        fragment.lastBackPressTime = currentTimeMillis

        fragment.onBackPressed()
    }

    companion object {
        private const val BACK_PRESS_LIMIT_TIME = 300L // milliseconds
    }
}
