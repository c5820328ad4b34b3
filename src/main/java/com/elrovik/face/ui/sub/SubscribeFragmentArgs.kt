/*
 * Navigation arguments for the subscribe screen. fromBundle parses them from a Bundle using the
 * keys next_page, is_to_main and router_page, and each absent key falls back to the same default
 * the constructor declares: -1, false and "unknown".
 */
package com.elrovik.face.ui.sub

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscribeFragmentArgs(
    val nextPage: Int = -1,
    val isToMain: Boolean = false,
    val routerPage: String = "unknown",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscribeFragmentArgs {
            bundle.classLoader = SubscribeFragmentArgs::class.java.classLoader
            val __nextPage: Int
            if (bundle.containsKey("next_page")) {
                __nextPage = bundle.getInt("next_page")
            } else {
                __nextPage = -1
            }
            val __isToMain: Boolean
            if (bundle.containsKey("is_to_main")) {
                __isToMain = bundle.getBoolean("is_to_main")
            } else {
                __isToMain = false
            }
            val __routerPage: String
            if (bundle.containsKey("router_page")) {
                // A router_page key that holds null throws IllegalArgumentException instead of
                // falling back to "unknown"; only an absent key gets the default.
                __routerPage = bundle.getString("router_page")
                    ?: throw IllegalArgumentException("Argument \"router_page\" is marked as non-null but was passed a null value.")
            } else {
                __routerPage = "unknown"
            }
            return SubscribeFragmentArgs(__nextPage, __isToMain, __routerPage)
        }
    }
}
