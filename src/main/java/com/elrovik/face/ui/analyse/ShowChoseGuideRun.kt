package com.elrovik.face.ui.analyse

/**
 * Only delegates to showChoseGuide and adds no checks of its own.
 */
private fun FaceAnalyseStartFragment.showChoseGuideRun() {
    showChoseGuide()
}
