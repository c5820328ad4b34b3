/*
 * Routes a request to open the subscribe screen: only the action_to_subscribeFragment id
 * navigates, passing isToMain, routerPage and nextPage through the generated directions with the
 * given NavOptions.
 */
package com.elrovik.face.ui.sub

import androidx.navigation.NavController
import androidx.navigation.NavOptions

import app.nav.subscribe.SubscribeFragmentDirections
import com.animalface.filter.R

object NavigationHelper {
    fun navigateToSubscribe(
        navController: NavController,
        actionId: Int,
        isToMain: Boolean,
        routerPage: String,
        nextPage: Int,
        navOptions: NavOptions?
    ) {
        // Any other actionId matches no branch, so nothing happens.
        when (actionId) {
            R.id.action_to_subscribeFragment -> navController.navigate(
                SubscribeFragmentDirections.actionToSubscribeFragment(
                    isToMain = isToMain,
                    routerPage = routerPage,
                    nextPage = nextPage
                ), navOptions
            )
        }
    }
}
