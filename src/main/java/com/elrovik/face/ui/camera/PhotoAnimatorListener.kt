/*
 * When the photo animation ends, navigates from the camera to the analysis start screen, passing
 * the captured file; the other animator callbacks do nothing.
 */
package com.elrovik.face.ui.camera

import android.animation.Animator
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elrovik.face.ui.analyse.FaceAnalyseStartFragment
import com.animalface.filter.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhotoAnimatorListener(private val fragment: CameraFragment, private val file: File): Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // The job is kept in faceJob, and the 200 ms delay comes first, so cancelling it early
        // skips navigation.
        fragment.faceJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            // Any exception from setting the source or navigating is caught and printed.
            try {
                FaceAnalyseStartFragment.setSource("2")
                val bundle = Bundle().apply { putSerializable("file", file) }
                fragment.findNavController().navigate(R.id.action_cameraFragment_to_analyseStartFragment, bundle)
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
