/*
 * Records a content-click analytics event for the recommendation, then asks the view model to
 * update its like state.
 */
package com.elrovik.face.ui.selected

import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.AnalyticsUtil

fun SelectedFragment.onRecommendClick(recommend: RecommendBean) {
    AnalyticsUtil.trackContentClick(
        id = recommend.id.toString(),
        central = "1",
        Stab = "2"
    )
    mSelectedViewModelOf.updateIsLike(recommend)
}
