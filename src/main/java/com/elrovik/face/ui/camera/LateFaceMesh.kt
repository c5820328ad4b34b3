package com.elrovik.face.ui.camera

import com.google.mediapipe.solutions.facemesh.FaceMesh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Builds a face mesh on IO. One that finishes after the caller's pipeline was cancelled is closed
 * rather than dropped, and null is returned.
 */
internal suspend fun buildFaceMeshUnlessCancelled(create: () -> FaceMesh): FaceMesh? {
    val mesh = withContext(Dispatchers.IO + NonCancellable) { create() }
    if (!currentCoroutineContext().isActive) {
        mesh.close()
        return null
    }
    return mesh
}
