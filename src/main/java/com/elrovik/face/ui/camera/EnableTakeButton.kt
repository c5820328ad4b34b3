/*
 * Enables the take button so the user can capture again.
 */
package com.elrovik.face.ui.camera

internal fun CameraFragment.enableTakeButton() {
    binding.imgTake.isEnabled = true
}
