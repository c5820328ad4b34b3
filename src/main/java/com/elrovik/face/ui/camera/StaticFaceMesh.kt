package com.elrovik.face.ui.camera

import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshOptions

/**
 * Every call builds a separate instance; static mode runs detection on each image instead of
 * tracking.
 */
internal fun ImageProcessingFragment.createStaticFaceMesh(): FaceMesh {
    // Initializes a new MediaPipe Face Mesh solution instance in the static image mode.
    return FaceMesh(
        requireContext(),
        FaceMeshOptions.builder()
            .setStaticImageMode(true)
            .setRefineLandmarks(true)
            .setRunOnGpu(true)
            .build()
    )
}
