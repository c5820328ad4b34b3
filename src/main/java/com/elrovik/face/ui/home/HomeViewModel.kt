package com.elrovik.face.ui.home

import androidx.lifecycle.ViewModel

/**
 * Holds the tab position, previous position and an enabled flag.
 */
class HomeViewModel : ViewModel() {
    var tabPosition: Int = 0
    var previousPosition: Int = 0
    var enabled: Boolean = true
}
