/*
 * Waits briefly, then pops the navigation stack back to a chosen earlier entry, leaving that entry
 * on top.
 */
package com.elrovik.face.ui.analyse

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.delay

suspend fun popBackStackAfterDelay(navController: NavController,backStack: List<NavBackStackEntry>,analyseDestinationIndex: Int) {
    delay(100)
    // Passing false keeps the entry at analyseDestinationIndex; that index must lie within
    // backStack or the lookup throws.
    navController.popBackStack(backStack[analyseDestinationIndex].destination.id, false)
    AppLogger.log("kzm", "delay 200 popBackStack")
}
