/*
 * Handles each new dress guide list by replacing the adapter data and redrawing every row. It logs
 * the show event for position 1 if that position has not been logged yet. It then scrolls back to
 * the row and offset that the fragment's scroll listener saved, so a refresh keeps the user's
 * place in the list.
 */
package com.elrovik.face.ui.analyse

import android.annotation.SuppressLint
import analytics.Analytics
import analytics.AnalyticsEvent
import com.elrovik.face.ui.DressGuideData
import kotlinx.coroutines.flow.FlowCollector

class ItemCollector(private val fragment: DressGuideFragment) :
    FlowCollector<List<DressGuideData>> {
    @SuppressLint("NotifyDataSetChanged")
    override suspend fun emit(value: List<DressGuideData>) {
        val parent = fragment
        parent.adapter.setData(value)
        parent.adapter.notifyDataSetChanged()

        parent.viewModel.let {
            // The first row is visible without any scrolling, and the scroll listener ignores
            // zero-distance scrolls, so position 1 is logged here.
            if (!it.hairStyleIds.contains(1)) {
                it.hairStyleIds.add(1)

                Analytics.log(
                    AnalyticsEvent(
                        pageId = "2",
                        columId = "recommend_options_show",
                        looks = (it.looksScore + 1).toString(),
                        position = "1"
                    )
                )
            }
        }

        (fragment.parentFragment as FaceAnalyseResultFragment).viewModel.let {
            parent.linearLayoutManager.scrollToPositionWithOffset(it.generateProgress, it.progress)
        }
    }
}
