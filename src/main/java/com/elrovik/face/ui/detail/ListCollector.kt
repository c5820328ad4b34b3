/*
 * Handles each list emitted by recmF for DetailsFragment. A non-empty list is appended to the
 * adapter and redrawn, and a list of two or more items may show the scroll guide. Loading
 * indicators are cleared after every emission, including an empty one.
 */
package com.elrovik.face.ui.detail

import com.elrovik.face.ui.RecommendBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取到新的recm结果后如何处理
 */
internal class ListCollector(
    private val detailsFragment: DetailsFragment
) : FlowCollector<List<RecommendBean>> {

    override suspend fun emit(value: List<RecommendBean>) {
        if (value.isNotEmpty()) {
            detailsFragment.detailsAdapter.appendRecommendData(value)
            detailsFragment.detailsAdapter.notifyDataSetChanged()
            if (value.size > 1) {
                detailsFragment.showScrollGuide()
            }
        }

        detailsFragment.stopLoading()
    }
}
