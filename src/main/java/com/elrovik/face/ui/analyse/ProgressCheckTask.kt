/*
 * Advances three progress bars one step per timer tick until each reaches its target index on the
 * fragment, then stops the timer. It runs on the Timer thread, so bar changes are posted to the
 * main thread through the fragment's lifecycleScope. The fragment's flags record which bars have
 * finished.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class ProgressCheckTask(private val fragment: FaceAnalyseResultFragment) : TimerTask() {
    override fun run() {

        // The timer is cancelled only once all three flags were set on an earlier tick, and the
        // rest of this run still executes.
        if (fragment.isAutoBackDone && fragment.isScrollingDone && fragment.isTabReady) {
            fragment.timer?.cancel()
        }
        // For example, with startIndex 5 and the bar at 3, this tick posts 4, and the flag is set
        // only on a later tick that reads 5.
        if (fragment.resultLayout.progressOne.progress >= fragment.startIndex) {
            fragment.isAutoBackDone = true
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.resultLayout.progressOne.progress =
                    fragment.resultLayout.progressOne.progress + 1
            }
        }
        if (fragment.resultLayout.progressTwo.progress >= fragment.endIndex) {
            fragment.isScrollingDone = true
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.resultLayout.progressTwo.progress =
                    fragment.resultLayout.progressTwo.progress + 1
            }
        }
        if (fragment.resultLayout.progressThree.progress >= fragment.selectedIndex) {
            fragment.isTabReady = true
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.resultLayout.progressThree.progress =
                    fragment.resultLayout.progressThree.progress + 1
            }
        }
    }
}
