/*
 * Reacts to image-handling results for the camera fragment, where each emitted step first closes
 * the loading dialog and then shows a toast, shows an error view or navigates. Steps 1 to 3 report
 * failures, and step 4 opens the image processing screen. Step 5 hands the result file to the
 * analysis start screen by one of three back-stack routes. Any other step value only dismisses the
 * dialog.
 */
package com.elrovik.face.ui.camera

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.elrovik.face.ui.analyse.FaceAnalyseStartFragment
import com.elrovik.face.utils.FeatureFlags
import com.animalface.filter.R
import kotlinx.coroutines.flow.FlowCollector

class ImgHandleStateCollector(private val fragment: ImitateCameraFragment) :
    FlowCollector<HandleImgViewModel.ImgHandleStep> {
    override suspend fun emit(value: HandleImgViewModel.ImgHandleStep) {
        handleState(value)
    }

    private suspend fun handleState(state: HandleImgViewModel.ImgHandleStep) {
        fragment.dismissLoadingDialog()
        when (state.step) {
            1 -> {
                // Checks the view model's own step field rather than the emitted one, so a value
                // of 1 gets a short toast and any other value shows the face-detect error
                // controller.
                if (fragment.handleImgViewModel.step == 1) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.face_detect_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.faceDetectErrorController.show()
                }
            }
            2 ->
                Toast.makeText(fragment.requireContext(), R.string.network_error, Toast.LENGTH_SHORT)
                    .show()
            3 ->  Toast.makeText(fragment.requireContext(), R.string.photo_improper, Toast.LENGTH_SHORT)
                .show()
            4 -> {
                // Because uri is force-unwrapped, a step-4 state with a null uri throws
                // NullPointerException.
                fragment.toImageProcessingFragment(state.uri!!, (state.imgUrl))
            }
            5 -> {
                FaceAnalyseStartFragment.setSource("2")
                FeatureFlags.ready = true
                // If the camera screen was opened with level 1, pop back to it and open the analysis screen
                val backQueue = fragment.findNavController().currentBackStack.value
                val index =
                    backQueue.indexOfFirst { it.destination.id == R.id.cameraFragment }
                if (index >= 0) {
                    // Reads the default value declared for the destination's level argument. A
                    // destination without that argument yields null, so this route is skipped.
                    val levelArgument = backQueue[index].destination.arguments["level"]
                    val levelParam = levelArgument?.defaultValue
                    if (levelParam == 1) {
                        val navOptions: NavOptions = NavOptions.Builder()
                            .setPopUpTo(backQueue[index].destination.id, inclusive = false)
                            .build()
                        FaceAnalyseStartFragment.setSource("2")
                        val args = Bundle()
                        args.putSerializable("file", state.file)
                        fragment.findNavController()
                            .navigate(
                                R.id.action_imitateCameraFragment_to_analyseStartFragment,
                                args,
                                navOptions
                            )
                        // Returning here stops the fallback routes below from also handing over
                        // the file.
                        return
                    }
                }
                val startIndex = backQueue.indexOfFirst { it.destination.id == R.id.analyseStartFragment }
                if (startIndex >= 0) {
                    // The file is stored before popping, so it is already in that entry's
                    // SavedStateHandle once the entry is back on top.
                    backQueue[startIndex].savedStateHandle.set("file", state.file)
                    fragment.findNavController().popBackStack(backQueue[startIndex].destination.id, false)
                } else {
                    // Hand the file to the previous entry and go back to it
                    fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "file",
                        state.file
                    )
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
