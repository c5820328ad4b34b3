/*
 * Puts the wallpaper set and download actions behind the "inter_wallpaper" ad. Each public entry
 * point hands afterClickAd a different action, and afterClickAd starts the ad load and returns at
 * once. The action then runs in the fragment's lifecycleScope. The actions emit LOADING on
 * wallpaperStatus or settingStatus and pass the entity's wallpaper to handleClickAction with code
 * 1 or 2.
 */
package com.elrovik.face.ui.wallpaper

import androidx.lifecycle.lifecycleScope
import app.ads.loader.ContentAdLoader
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.result.vm.LoadStatus
import kotlinx.coroutines.launch

/**
 * Clicks 2 and 3 set the wallpaper behind an interstitial, click 4 onward behind a second one;
 * the action runs once, when the ad closes or when none can be shown.
 */
suspend fun settingClickBody2(fragment: WallpaperOneFragment, entity: WallPaperAdEntity) =
    fragment.afterClickAd { initViewAdWallpaperStatus(entity) }

suspend fun settingClickBody3(fragment: WallpaperOneFragment, entity: WallPaperAdEntity) =
    fragment.afterClickAd { initViewAdWallpaperStatusSecond(entity) }

/** The same gates for the download clicks. */
suspend fun downloadClickBody2(fragment: WallpaperOneFragment, entity: WallPaperAdEntity) =
    fragment.afterClickAd { initViewAdSettingStatus(entity) }

suspend fun downloadClickBody3(fragment: WallpaperOneFragment, entity: WallPaperAdEntity) =
    fragment.afterClickAd { initViewAdSettingStatusSecond(entity) }

private fun WallpaperOneFragment.afterClickAd(action: suspend WallpaperOneFragment.() -> Unit) {
    // done is captured by the lambda, so an onClosed call and a -1000 result together still launch
    // the action a single time.
    var done = false
    val runOnce = {
        if (!done) {
            done = true
            // launch is needed because the ad callbacks are not suspending; the action is tied to
            // the fragment's lifecycleScope and does not run if that scope is already cancelled.
            lifecycleScope.launch { action() }
        }
    }
    ContentAdLoader.loadAd(requireActivity(), null, object : AdBehavior.AdBehaviorAdapter() {
        override fun onClosed(code: Int) {
            runOnce()
        }
    }, adName = "inter_wallpaper") { result ->
        if (result == -1000) runOnce()
    }
}

suspend fun WallpaperOneFragment.initViewAdWallpaperStatus(it: WallPaperAdEntity) {
    wallpaperStatus.emit(LoadStatus.LOADING)
    // With a null wallPaperEntity only LOADING is emitted.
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
