/*
 * Applies each emitted recommendation batch to the fragment's list and loading state.
 */
package com.elrovik.face.ui.selected

import com.elrovik.face.ui.RecommendBean
import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: SelectedFragment) : FlowCollector<List<RecommendBean>> {
    override suspend fun emit(value: List<RecommendBean>) {
        handleRecommendations(value)
    }
    
    private suspend fun handleRecommendations(list: List<RecommendBean>) {
        // These resets run even for an empty list, so an empty result still ends the refresh and
        // load-more states.
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        fragment.loadingMore = false

        if (list.isNotEmpty()) {
            fragment.adapter.appendRecommendList(list)
            fragment.adapter.notifyDataSetChanged()
            // A one-item batch skips the interstitial ad; two or more items show it.
            if (list.size > 1) {
                fragment.showInterAd()
            }
        }
    }
}
