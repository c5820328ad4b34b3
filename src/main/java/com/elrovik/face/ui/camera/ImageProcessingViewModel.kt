/*
 * Keeps image-processing screen state, including the working bitmap and the face-swap result,
 * across configuration changes. clearResult resets only the result and the selection, leaving the
 * bitmap and every flag as they were.
 */
package com.elrovik.face.ui.camera

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.utils.AppLogger

class ImageProcessingViewModel : ViewModel() {
    var selectedIndex: Int? = null
    var processing = false
    var saved = false
    var previewShown = false
    var flipped = false
    var bitmap: Bitmap? = null
    var faceSwapResult: FaceSwapResult? = null
    var fromCamera = false

    fun clearResult() {
        faceSwapResult = null
        selectedIndex = null
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.log("ImageProcessingViewModel", "onCleared")
        // The bitmap is recycled only if it is not recycled yet; a bitmap that is already recycled
        // stays referenced.
        bitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
                bitmap = null
            }
        }
    }
}
