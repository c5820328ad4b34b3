package com.elrovik.face.ui.wallpaper

import com.elrovik.face.ui.result.vm.LoadStatus

/**
 * LOADING is emitted even when wallPaperEntity is null, and then no action runs.
 */
suspend fun WallpaperOneFragment.initViewAdWallpaperStatus(it: WallPaperAdEntity) {
    wallpaperStatus.emit(LoadStatus.LOADING)
    it.wallPaperEntity?.let { it1 -> handleClickAction(1, it1) }
}

suspend fun WallpaperOneFragment.initViewAdWallpaperStatusSecond(it: WallPaperAdEntity) {
    wallpaperStatus.emit(LoadStatus.LOADING)
    it.wallPaperEntity?.let { it1 ->
        handleClickAction(1, it1)
    }
}

/**
 * Same pattern on settingStatus, passing action 2 to handleClickAction instead of 1.
 */
suspend fun WallpaperOneFragment.initViewAdSettingStatus(it: WallPaperAdEntity) {
    settingStatus.emit(LoadStatus.LOADING)
    it.wallPaperEntity?.let { it1 ->
        handleClickAction(2, it1)
    }
}

suspend fun WallpaperOneFragment.initViewAdSettingStatusSecond(it: WallPaperAdEntity) {
    settingStatus.emit(LoadStatus.LOADING)
    it.wallPaperEntity?.let { it1 ->
        handleClickAction(2, it1)
    }
}
