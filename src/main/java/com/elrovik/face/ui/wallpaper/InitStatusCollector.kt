package com.elrovik.face.ui.wallpaper

import com.elrovik.face.ui.result.vm.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every LoadStatus it receives to the fragment's handleSaveStatus, unchanged.
 */
class InitStatusCollector(private val fragment: WallpaperOneFragment) : FlowCollector<LoadStatus> {
    override suspend fun emit(value: LoadStatus) {
        fragment.handleSaveStatus(value)
    }
}
