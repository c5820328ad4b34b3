package com.elrovik.face.ui.analyse

import android.view.View

/**
 * Only steps 4 to 7 pick an option; any other step value, including null, does nothing.
 */
private fun FaceAnalyseStartFragment.autoChoseRun() {
    // Picks option 0 when the option view is shown, otherwise option 1
    when (viewModel.step.value) {
        4 -> if (binding.optionView.visibility == View.VISIBLE) choseEyeOption(0) else choseEyeOption(1)
        5 -> if (binding.optionView.visibility == View.VISIBLE) choseNoseOption(0) else choseNoseOption(1)
        6 -> if (binding.optionView.visibility == View.VISIBLE) choseLipOption(0) else choseLipOption(1)
        7 -> if (binding.optionView.visibility == View.VISIBLE) choseFaceOption(0) else choseFaceOption(1)
    }
}
