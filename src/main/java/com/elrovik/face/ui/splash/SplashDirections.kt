/*
 * Gives the splash screen's action to the home graph. The private constructor leaves the companion
 * function as the only way in.
 */
package com.elrovik.face.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.animalface.filter.R

class SplashDirections private constructor() {
    companion object {
        fun actionToHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_splashFragment_to_homeViewPagerNavGraph)
        }
    }
}
