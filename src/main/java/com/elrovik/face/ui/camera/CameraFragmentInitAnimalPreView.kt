/*
 * Animal-preview camera setup only delegates to the fragment's general setUpCamera routine.
 */
package com.elrovik.face.ui.camera

suspend fun CameraFragment.setUpCameraForAnimalPreview() {
    setUpCamera()
}
