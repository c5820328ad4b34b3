/*
 * Provides an argument-free NavDirections for the action
 * wallpaperOneFragment_to_selectWallPaperFragment; the private constructor leaves only the
 * companion factory usable.
 */
package com.elrovik.face.ui.wallpaper

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.animalface.filter.R

class WallPaperOneFragmentDirections private constructor() {
    companion object {
        fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.wallpaperOneFragment_to_selectWallPaperFragment)
    }
}
