package com.elrovik.face.ui.tutorial

import androidx.lifecycle.ViewModel

/** Once-only steps of the tutorial page, kept across view recreation. */
class TutorialFlagsViewModel : ViewModel() {
    /** The interstitial was requested. */
    var firstFlag = false

    /** The overlay was hidden and the auto-start timer started. */
    var secondFlag = false
}
