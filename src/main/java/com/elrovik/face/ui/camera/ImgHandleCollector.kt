/*
 * Collects image-handling steps on the camera fragment. It always hides the loading dialog first,
 * then the numeric step code chooses an error toast or dialog, navigation to image processing, or
 * completion of analysis with a file.
 */
package com.elrovik.face.ui.camera

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.animalface.filter.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ImgHandleCollector(private val fragment: CameraFragment): FlowCollector<HandleImgViewModel.ImgHandleStep> {
    override suspend fun emit(step: HandleImgViewModel.ImgHandleStep) {
        fragment.dismissLoadingDialog()
        // Unknown step codes do nothing beyond dismissing the dialog.
        when(step.step) {
            1 -> {
                // For step 1, function 1 gets a toast and any other value gets the face-detect
                // error controller.
                if (fragment.cameraViewModel.function == 1) {
                    Toast.makeText(fragment.requireContext(), R.string.face_detect_failed, Toast.LENGTH_SHORT).show()
                } else fragment.faceDetectErrorController.show()
            }
            2 -> {
                Toast.makeText(fragment.requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                Toast.makeText(fragment.requireContext(), R.string.photo_improper, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                ImitateCameraFragment.demoFlag = false
                fragment.lifecycleScope.launch { fragment.activityViewModel.emitRefresh(1) }
                // A missing faceFunction becomes -1, which shows the head_update toast and pops
                // back instead of navigating.
                val type = fragment.cameraViewModel.faceFunction?.type ?: -1
                if (type == -1) {
                    Toast.makeText(fragment.requireContext(), R.string.head_update, Toast.LENGTH_SHORT).show()
                    fragment.findNavController().navigateUp()
                } else { step.uri?.let { fragment.navigateToImageProcessing(it, step.imgUrl) } }
            }
            5 -> {
                // A null file skips analyseSucceed silently.
                step.file?.let { fragment.analyseSucceed(it) }
            }
        }
    }
}
