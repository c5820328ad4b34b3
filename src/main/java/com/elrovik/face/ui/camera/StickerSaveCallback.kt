/*
 * Handles the boolean result of saving the sticker photo, routing it to the fragment's success or
 * failure handler. Success also requires the sticker photo file to exist on disk.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.lifecycleScope
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerSaveCallback(
    private val fragment: ImageProcessingFragment
) : (Boolean) -> Unit {
    override fun invoke(isSucceed: Boolean) {
        AppLogger.log("ImageProcessingFragment", "saveStickerPhotoToLocal isSucceed = $isSucceed")
        if (isSucceed) {
            val file  = ImageUtils.getStickerPhotoFile()
            if (file.exists()) {
                // Success is posted to the main thread through the fragment's lifecycle scope, so
                // it is dropped once that lifecycle is destroyed; failures run immediately on the
                // calling thread.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.onStickerSucceed()
                }
            } else {
                fragment.onStickerFailed()
            }
        } else {
            fragment.onStickerFailed()
        }
    }
}
