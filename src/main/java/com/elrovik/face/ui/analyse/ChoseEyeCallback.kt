/*
 * On success with at least one face, passes the first face to the scanning view and starts its
 * scanning animation.
 */
package com.elrovik.face.ui.analyse

import com.google.mlkit.vision.face.Face as FaceInfo

private fun FaceAnalyseStartFragment.choseEyeCallback(success: Boolean, list: List<FaceInfo>?) {
    if (success) {
        if (!list.isNullOrEmpty()) {
            binding.scanningView.setFace(list[0])
            binding.scanningView.playPag("scanning_face_whole.pag")
        }
    }
}
