/*
 * Holds pet-screen state in a ViewModel and preloads six PAG bubble animations. loadBubbleFiles
 * must run before selectPag, because selectPag indexes bubbleFiles by position. selectPag maps a
 * status marker in a pet animation path to one preloaded bubble. updateBubbleType then maps that
 * bubble's path back to a numeric bubbleType.
 */
package com.elrovik.face.ui.pet

import android.content.res.AssetManager
import androidx.lifecycle.ViewModel
import app.data.analyse.PetWithProps
import org.libpag.PAGFile

class PetViewModel : ViewModel() {
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var petWithProp: PetWithProps
    lateinit var petArgs: PetFragmentArgs

    // 宠物状态气泡预加载控制
    var bubbleType: Int = 1
    var level: Int = 1
    var currentPag: PAGFile? = null
    val bubbleFiles: MutableList<PAGFile> = mutableListOf()

    /**
     * The order of the adds fixes the indices 0–5 that selectPag uses. A second call appends
     * copies after them, and selectPag still picks the first six.
     */
    fun loadBubbleFiles(assets: AssetManager) {
        bubbleFiles.add(PAGFile.Load(assets, "bubble_hungry.pag"))
        bubbleFiles.add(PAGFile.Load(assets, "bubble_dirty.pag"))
        bubbleFiles.add(PAGFile.Load(assets, "bubble_study.pag"))
        bubbleFiles.add(PAGFile.Load(assets, "bubble_lonely.pag"))
        bubbleFiles.add(PAGFile.Load(assets, "bubble_social.pag"))
        bubbleFiles.add(PAGFile.Load(assets, "bubble_sick.pag"))
    }

    /**
     * The first matching marker wins. For example, a path containing "_status_clean" selects index
     * 1, the dirty bubble. No match sets null, and updateBubbleType then leaves bubbleType
     * unchanged.
     */
    fun selectPag(petPagFilePath: String) {
        currentPag = when {
            petPagFilePath.contains("_status_hungry") -> bubbleFiles[0]
            petPagFilePath.contains("_status_clean") -> bubbleFiles[1]
            petPagFilePath.contains("_status_learn") -> bubbleFiles[2]
            petPagFilePath.contains("_status_play") -> bubbleFiles[3]
            petPagFilePath.contains("_status_social") -> bubbleFiles[4]
            petPagFilePath.contains("_status_treat") -> bubbleFiles[5]
            else -> null
        }
    }

    /**
     * The numbers do not follow list order: the study bubble gives 5 and the lonely bubble gives
     * 3. A null currentPag or path keeps the previous bubbleType.
     */
    fun updateBubbleType() {
        currentPag?.run {
            this.path()?.let {
                when {
                    it.contains("bubble_hungry.pag") -> this@PetViewModel.bubbleType = 1
                    it.contains("bubble_dirty.pag") -> this@PetViewModel.bubbleType = 2
                    it.contains("bubble_study.pag") -> this@PetViewModel.bubbleType = 5
                    it.contains("bubble_lonely.pag") -> this@PetViewModel.bubbleType = 3
                    it.contains("bubble_social.pag") -> this@PetViewModel.bubbleType = 6
                    it.contains("bubble_sick.pag") -> this@PetViewModel.bubbleType = 4
                }
            }
        }
    }
}
