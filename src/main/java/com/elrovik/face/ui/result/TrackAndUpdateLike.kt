/*
 * Reports a content click for the item, then asks the fragment's view model to update the item's
 * like state.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.AnalyticsUtil

/**
 * 埋点上报并更新喜欢状态
 */
fun trackAndUpdateLike(item: RecommendBean,fragment:ResultAnimalFragment) {
    // The numeric id is sent as a string.
    AnalyticsUtil.instance.trackContentClick(item.id.toString(),"2","2")
    fragment.viewModel.updateIsLike(item)
}
