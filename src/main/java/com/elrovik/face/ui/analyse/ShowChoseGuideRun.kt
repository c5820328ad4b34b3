package com.elrovik.face.ui.analyse

/**
 * Only delegates to displayChoseGuide and adds no checks of its own.
 */
private fun FaceAnalyseStartFragment.showChoseGuideRun() {
    displayChoseGuide()
}
