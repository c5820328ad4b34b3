package com.elrovik.face.ui.wallpaper

import com.elrovik.face.data.mode.response.WallPaperEntity
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.result.vm.LoadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun WallpaperOneFragment.settingImg(entity: WallPaperEntity) {
    // Only the download runs on IO; collect, and so setWallpaper, runs in the caller's
    // context.
    Repository.instance.downPhoto(entity.other_url.toString())
        .flowOn(Dispatchers.IO)
        .onStart {
            wallpaperStatus.emit(LoadStatus.LOADING)
        }
        .onCompletion {
            // Only a failed download reports an error before going back to idle
            if (it != null) {
                wallpaperStatus.emit(LoadStatus.ERROR)
                wallpaperStatus.emit(LoadStatus.IDLE)
            }
        }
        .catch {
            // Absorbs the download failure so settingImg returns normally instead of throwing.
        }
        .collect {
            setWallpaper(it, entity.moduleId)
        }
}
