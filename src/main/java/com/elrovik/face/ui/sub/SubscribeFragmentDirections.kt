/*
 * Wraps two action ids leaving the subscribe screen in argument-free NavDirections: one toward the
 * home pager graph, one toward the animal tutorial graph.
 */
package com.elrovik.face.ui.sub

import androidx.navigation.NavDirections
import com.animalface.filter.R

class SubscribeFragmentDirections {
    companion object {
        fun toHomeViewPagerNavGraph(): NavDirections =
            androidx.navigation.ActionOnlyNavDirections(R.id.action_subscribeFragment_to_homeViewPagerNavGraph)

        fun toTutorialNavGraph(): NavDirections =
            androidx.navigation.ActionOnlyNavDirections(R.id.action_subscribeFragment_to_nav_graph_tutorial_animal)
    }
}
