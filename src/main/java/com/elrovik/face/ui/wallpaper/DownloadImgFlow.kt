/*
 * Downloads a wallpaper's image through Repository.downPhoto and mirrors progress on the
 * fragment's settingStatus: LOADING on start, ERROR or SUCCESS on completion, then IDLE. Only
 * success logs an analytics event, and failures are logged by catch.
 */
package com.elrovik.face.ui.wallpaper

import com.elrovik.face.data.mode.response.WallPaperEntity
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.result.vm.LoadStatus
import com.elrovik.face.utils.AnalyticsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import com.elrovik.face.utils.AppLogger

suspend fun WallpaperOneFragment.downloadImgFlow(itWall: WallPaperEntity) {
    // flowOn moves only the repository flow to IO; the status emits below run in the caller's
    // context.
    Repository.instance.downPhoto(itWall.other_url.toString())
        .flowOn(Dispatchers.IO)
        .onStart {
            settingStatus.emit(LoadStatus.LOADING)
        }
        .onCompletion {
            // A non-null cause, including cancellation, reports ERROR.
            if (it != null) {
                settingStatus.emit(LoadStatus.ERROR)
            } else {
                settingStatus.emit(LoadStatus.SUCCESS)
                AnalyticsUtil.instance.logEvent(
                    itWall.moduleId,
                    "wallpaper_Download",
                    "2",
                    tabIndex.toString()
                )
            }
            settingStatus.emit(LoadStatus.IDLE)
        }
        .catch {
            AppLogger.instance.d(it.toString())
        }.collect()
}
