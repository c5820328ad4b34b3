package com.elrovik.face.ui.result

import com.elrovik.face.ui.RecommendBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐列表收集器，订阅 ViewModel 的推荐数据。
 *
 * 每当推荐列表变更时，将新列表交给适配器并刷新 RecyclerView。
 *
 * @property fragment 持有该收集器的 [ResultAnimalFragment] 实例，用于访问适配器和回调
 */
class RecommendListCollector(
    private val fragment: ResultAnimalFragment
) : FlowCollector<List<RecommendBean>> {

    /**
     * 用最新推荐列表更新适配器，刷新界面。
     *
     * 列表非空时交给适配器并通知 RecyclerView 刷新；
     * 若列表长度 > 1，则调用 [ResultAnimalFragment.callShowScrollGuide]；
     * 最后无论列表是否为空，都调用 [ResultAnimalFragment.callResetRefreshState]。
     *
     * @param value 最新的推荐列表
     */
    override suspend fun emit(value: List<RecommendBean>) {
        if (value.isNotEmpty()) {
            fragment.resultAnimalAdapter.appendItems(value.toMutableList())
            // Full refresh after appending, because new item positions are not tracked here.
            fragment.resultAnimalAdapter.notifyDataSetChanged()
            // A scroll guide is shown only when there are at least two items.
            if (value.size > 1) {
                fragment.callShowScrollGuide()
            }
        }
        // Runs for empty lists too, so the refresh state is reset either way.
        fragment.callResetRefreshState()
    }
}
