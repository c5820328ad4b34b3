/*
 * Holds three camera-screen flags that live as long as the ViewModel.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModel

class CameraStateViewModel : ViewModel() {
    var faceSwapping = false
    var stickerMode = false
    var autoStartTriggered = false
}
