/*
 * Shows the dress guide list inside a FaceAnalyseResultFragment and shares that parent's view
 * model. In onViewCreated, three coroutines feed the list: dress records go through ListCollector
 * into the view model, the guide data list goes through ItemCollector into the adapter, and
 * generation status goes through StatusCollector into toasts. A scroll listener saves the first
 * visible row and its top offset in the view model so that ItemCollector can restore them after a
 * refresh. It also logs a show event for each newly revealed position. A click either warns that a
 * generation is pending, starts a generation, opens the save screen or opens the subscribe screen.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.AnalyseResultGuideBinding
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.DressGuideData
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.SaveToAlbumData
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DressGuideFragment : Fragment() {

    /**
     * The three collection jobs are stored so that onDestroyView can cancel them. lifecycleScope
     * follows the fragment, not its view, so the collectors would otherwise keep touching the
     * adapter and layout manager after the view is gone.
     */
    private var listJob: Job? = null
    private var statusJob: Job? = null
    private var generateJob: Job? = null

    private lateinit var binding: AnalyseResultGuideBinding

    lateinit var adapter: AnalyseResultAdapter

    lateinit var viewModel: FaceAnalyseResultViewModel

    lateinit var linearLayoutManager: LinearLayoutManager

    private var scrollingDown = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AnalyseResultGuideBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        listJob?.cancel()

        statusJob?.cancel()

        generateJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = (parentFragment as FaceAnalyseResultFragment).viewModel
        // The view model's firstRun flag is set from the current subscription state each time the
        // view is created.
        viewModel.firstRun = BillingManager.isSubscribed()

        adapter = AnalyseResultAdapter(requireContext()).apply {
            onItemClickListener = {
                handleItemClick(it)
            }
        }
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@DressGuideFragment.adapter
        }
        listJob = lifecycleScope.launch {
            // Only pass the records on when their keys change
            (parentFragment as FaceAnalyseResultFragment).viewModel.dressRecords.flowOn(Dispatchers.Default).distinctUntilChangedBy {
                // The key is a set of strings, so list order and duplicate records are ignored.
                // For example, records [A, B] reordered to [B, A] with the same fields give the
                // same set and are not passed on. A change to any of the five fields in one record
                // is passed on.
                it.map {
                    "${it.dressId}_${it.imgPath}_${it.resultImgPath}_${it.order}_${it.fit}"
                }.toSet()
            }.collect(ListCollector(this@DressGuideFragment))
        }
        statusJob = lifecycleScope.launch {
            (parentFragment as FaceAnalyseResultFragment).viewModel.dressGuideDataListF.collect(ItemCollector(this@DressGuideFragment))
        }
        generateJob = lifecycleScope.launch {
            (parentFragment as FaceAnalyseResultFragment).viewModel.imgGenerateStatusF.collect(StatusCollector(this@DressGuideFragment))
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                (parentFragment as FaceAnalyseResultFragment).viewModel.run {
                    // If no row is found for the saved position, progress keeps its previous
                    // value. ItemCollector uses this position and offset with
                    // scrollToPositionWithOffset.
                    generateProgress = linearLayoutManager.findFirstVisibleItemPosition()
                    linearLayoutManager.findViewByPosition(generateProgress)?.let {
                        progress = it.top
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled also fires with dy 0, for example after a layout pass. Those calls
                // are skipped, and ItemCollector logs position 1 instead.
                if (dy == 0) return

                val isScrollingDown = dy > 0
                scrollingDown = dy > 0
                val id =
                    if (isScrollingDown) linearLayoutManager.findLastVisibleItemPosition() else linearLayoutManager.findFirstVisibleItemPosition()

                if (id == -1) return

                // Adapter indexes are 0-based and the logged positions are 1-based, so index 3 is
                // logged as position 4.
                val position = id + 1

                // hairStyleIds records the positions already logged, so each position is logged at
                // most once while it stays in that collection.
                if (!viewModel.hairStyleIds.contains(position)) {
                    viewModel.hairStyleIds.add(position)
                    Analytics.log(
                        AnalyticsEvent(
                            pageId = "2",
                            columId = "recommend_options_show",
                            looks = (viewModel.looksScore + 1).toString(),
                            position = "$position"
                        )
                    )
                }
            }
        })
    }

    fun scrollToTop() {
        if (isAdded) binding.recyclerView.scrollToPosition(0)
    }

    private fun handleItemClick(data: DressGuideData) {
        // 1-based position of the clicked item, 1 if it is not in the list
        val order =
            adapter.items?.indexOfFirst { it.dressId == data.dressId }?.takeIf { it >= 0 }?.plus(1)
                ?: 1
        // While a generation is pending, every click only shows the in-progress toast and logs
        // article 3, whatever the item is.
        if ((parentFragment as FaceAnalyseResultFragment).viewModel.pendingGenerate != null) {
            Toast.makeText(
                requireContext(), R.string.img_generate_status_ing, Toast.LENGTH_LONG
            ).show()
            Analytics.log(
                AnalyticsEvent(
                    articleId = "3",
                    pageId = "2",
                    columId = "recommend_options_click",
                    looks = (viewModel.looksScore + 1).toString(),
                    position = "$order"
                )
            )
            return
        }

        if (data.isFree) {
            // A free item with no result image starts a generation and logs article 5. A free item
            // that has a result opens the save screen and logs article 1. A non-free item opens
            // the subscribe screen and logs article 2.
            if (data.resultImgPath.isEmpty()) {
                val parentFragment = parentFragment as FaceAnalyseResultFragment
                if (parentFragment.viewModel.pendingGenerate == null) {
                    // The adapter marks this dress as building before the view model is asked to
                    // generate it.
                    adapter.setBuilding(data.dressId)
                }

                parentFragment.viewModel.handleCrossDress(0, data.dressId.toInt(), data.taskId)

                Analytics.log(
                    AnalyticsEvent(
                        articleId = "5",
                        pageId = "2",
                        columId = "recommend_options_click",
                        looks = (viewModel.looksScore + 1).toString(),
                        position = "$order"
                    )
                )

                return
            }
            Analytics.log(
                AnalyticsEvent(
                    articleId = "1",
                    pageId = "2",
                    columId = "recommend_options_click",
                    looks = (viewModel.looksScore + 1).toString(),
                    position = "$order"
                )
            )

            val parentFragment = parentFragment as FaceAnalyseResultFragment
            parentFragment.navigateToSave(
                SaveToAlbumData(
                    0, data.resultImgPath, data.dressName,
                    getString(R.string.fit_) + data.fit + "%", "$order",
                    (viewModel.looksScore + 1).toString()
                )
            )
        } else {
            Analytics.log(
                AnalyticsEvent(
                    articleId = "2",
                    pageId = "2",
                    columId = "recommend_options_click",
                    looks = (viewModel.looksScore + 1).toString(),
                    position = "$order"
                )
            )
            (requireActivity() as MainActivity).navigateTo(
                R.id.action_to_subscribeFragment, false, "look"
            )
        }
    }

    companion object {
    }
}
