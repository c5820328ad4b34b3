package com.elrovik.face.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.animalface.filter.R

/**
 * Wraps the settings action id as argument-free NavDirections for passing to
 * NavController.navigate.
 */
class HomeDirections {
    companion object {
        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_homeViewPagerFragment_to_settingsFragment)
    }
}
