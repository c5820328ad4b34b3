/*
 * Loads a PAG file into the pet's PAG view, rewinds progress to zero, makes the view visible and
 * plays it.
 */
package com.elrovik.face.ui.pet

import android.view.View
import org.libpag.PAGFile

/**
 * 打开动画界面
 */
class PagPlayStart(val fragment: PetFragment, val pagFile: PAGFile) {
    fun run() {
        fragment.binding.let {
            it.pagViewPet.setProgress(0.0)
            it.pagViewPet.setComposition(pagFile)
            it.pagViewPet.visibility = View.VISIBLE
            // 播放动画
            it.pagViewPet.play()
        }
    }
}
