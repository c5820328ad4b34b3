/*
 * Navigation directions that open the subscribe screen, carrying next page, return-to-main flag
 * and router page as Bundle arguments.
 */
package app.nav.subscribe

import android.os.Bundle
import androidx.navigation.NavDirections
import com.animalface.filter.R

class SubscribeFragmentDirections {

    data class ActionToSubscribeFragment(
        val nextPage: Int=-1,
        val isToMain:Boolean=false,
        val routerPage:String="unknown"
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_subscribeFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // Bundle keys must match the argument names the destination reads.
                    putInt("next_page", nextPage)
                    putBoolean("is_to_main", isToMain)
                    putString("router_page", routerPage)
                }
            }
    }

    companion object {
        /**
         * Requires all three arguments; the data class defaults apply only when it is built
         * directly.
         */
        fun actionToSubscribeFragment(nextPage: Int, isToMain: Boolean, routerPage: String): NavDirections {
            return ActionToSubscribeFragment(nextPage, isToMain, routerPage)
        }
    }
}
