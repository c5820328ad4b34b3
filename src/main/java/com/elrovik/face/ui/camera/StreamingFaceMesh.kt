/*
 * Builds a MediaPipe FaceMesh for a live stream: frames are tracked rather than treated as
 * independent images, landmarks are refined, and inference runs on the GPU.
 */
package com.elrovik.face.ui.camera

import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshOptions

fun CameraFragment.createStreamingFaceMesh(): FaceMesh {
    return FaceMesh(
        requireContext(),
        FaceMeshOptions.builder()
            .setStaticImageMode(false)
            .setRefineLandmarks(true)
            .setRunOnGpu(true)
            .build()
    )
}
