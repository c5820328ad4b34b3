package com.elrovik.face.ui.wallpaper

import com.elrovik.face.ui.result.vm.LoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each emitted LoadStatus straight to the fragment's handleSettingStatus handler.
 */
class ReloadStatusCollector(private val fragment: WallpaperOneFragment) : FlowCollector<LoadStatus> {
    override suspend fun emit(value: LoadStatus) {
        fragment.handleSettingStatus(value)
    }
}
