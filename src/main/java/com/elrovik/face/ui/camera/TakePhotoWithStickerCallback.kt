/*
 * Handles the result of saving a sticker photo. If the save succeeded and the file exists, it
 * opens image processing with the file's Uri. In every other case it reports the failure to the
 * fragment.
 */
package com.elrovik.face.ui.camera

import android.net.Uri
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.ImageUtils

class TakePhotoWithStickerCallback(private val fragment: ImitateCameraFragment) : (Boolean) -> Unit {
    override fun invoke(isSucceed: Boolean) {
        AppLogger.log("ImitateCameraFragment", "saveStickerPhotoToLocal isSucceed = $isSucceed")
        if (isSucceed) {
            val targetFile = ImageUtils.getStickerPhotoFile()
            // The success flag is not taken on its own. The file must also exist, or the failure
            // path runs.
            if (targetFile.exists()) {
                val fileUri = Uri.fromFile(targetFile)
                fragment.toImageProcessingFragment(fileUri, null)
            } else {
                fragment.stickerFailed()
            }
        } else {
            fragment.stickerFailed()
        }
    }
}
