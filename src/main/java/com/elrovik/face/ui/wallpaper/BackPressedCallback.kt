/*
 * Turns a back press in WallpaperOneFragment into navigation along its generated actionBack route.
 */
package com.elrovik.face.ui.wallpaper

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

/**
 * Passing true enables interception as soon as the callback is registered.
 */
class BackPressedCallback(private val fragment: WallpaperOneFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val action = WallPaperOneFragmentDirections.actionBack()
        fragment.findNavController().navigate(action)
    }
}
