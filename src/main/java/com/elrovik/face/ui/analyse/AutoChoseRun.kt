/*
 * Automatically picks an option for the current analysis step, dispatching steps 4 to 7 to the
 * eye, nose, lip and face option handlers.
 */
package com.elrovik.face.ui.analyse

import android.view.View

private fun FaceAnalyseStartFragment.autoChoseRun() {
    // Picks option 0 when the option view is shown, otherwise option 1
    when (viewModel.stepFlow.value) {
        4 -> if (binding.layoutLeftChose.visibility == View.VISIBLE) onEyeOptionSelected(0) else onEyeOptionSelected(1)
        5 -> if (binding.layoutLeftChose.visibility == View.VISIBLE) onNoseOptionSelected(0) else onNoseOptionSelected(1)
        6 -> if (binding.layoutLeftChose.visibility == View.VISIBLE) onLipOptionSelected(0) else onLipOptionSelected(1)
        7 -> if (binding.layoutLeftChose.visibility == View.VISIBLE) onFaceOptionSelected(0) else onFaceOptionSelected(1)
    }
}
