/*
 * Handles a face-detection result for a captured bitmap. With at least one face, it saves the
 * bitmap as a sticker photo and, if the saved file exists, opens image processing. Otherwise it
 * re-enables the capture button and shows the detection error.
 */
package com.elrovik.face.ui.camera

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.mlkit.vision.face.Face as FaceInfo

class FaceDetectResultHandler(
    private val bitmap: Bitmap,
    private val fragment: CameraFragment
): Function2<Boolean, List<FaceInfo>?, Unit> {
    override fun invoke(isSucceed: Boolean, faces: List<FaceInfo>?) {
        // A success flag paired with a null or empty face list is treated as a failure.
        if (isSucceed && !faces.isNullOrEmpty()) {
            ImageUtils.saveStickerPhoto(bitmap) {
                AppLogger.log(
                    "CameraFragment",
                    "saveStickerPhotoToLocal isSucceed = $it")
                // This runs whatever the save outcome, so the capture button comes back even when
                // saving fails.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.binding.imgTake.isEnabled = true
                }
                if (it) {
                    val imgFile = ImageUtils.getStickerPhotoFile()
                    // If the save reports success but no file exists, navigation is skipped
                    // without notice.
                    if (imgFile.exists()) {
                        val uri = Uri.fromFile(imgFile)
                        fragment.navigateToImageProcessing(uri, null)
                    }
                }
            }
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.imgTake.isEnabled = true
            }
            fragment.faceDetectErrorController.show()
        }
    }
}
