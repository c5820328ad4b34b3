/*
 * Rebuilds the recommendation list from scratch: it clears the list, re-adds the current result,
 * then fetches remote recommendations.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.data.pet.PetProgressHelper

/**
 * 检查是否需要刷新
 */
suspend fun ResultAnimalFragment.checkNeedRefresh() {
    viewModel.recommendations.clear()
    // Face function type 6 passes 5 as the first argument, and any other type passes 4.
    viewModel.addRecommend(
        if (viewModel.arg.faceFunc.type == 6) 5 else 4,
        viewModel.arg.resultPath,
        PetProgressHelper.toJson2(viewModel.arg.faceFunc)
    )
    viewModel.getRECMRemote()
}
