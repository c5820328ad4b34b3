/*
 * Shows the recommended hairstyles in a RecyclerView whose data and state live in the parent
 * FaceAnalyseResultFragment's view model. Records from hairstyleRecords are filtered for real
 * changes and passed back through emitHairstyleGuideData, then return on hairstyleGuideDataListF
 * to refill the adapter and restore the saved scroll spot. Item clicks lead to the subscribe
 * screen, start an image generation or open the save screen, depending on the item. The view
 * model's dressIds set is shared by the list collector and the scroll listener, so each 1-based
 * position is tracked as shown only once. The three collector jobs are kept so onDestroyView can
 * cancel them.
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
import app.databinding.AnalyseResultGuideBinding
import com.elrovik.face.ui.HairstyleGuideData
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.SaveToAlbumData
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import analytics.Analytics
import analytics.AnalyticsEvent

class HairstyleGuideFragment : Fragment() {
    companion object {}
    lateinit var binding: AnalyseResultGuideBinding
    private lateinit var adapter: GuideAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Assigned in onViewCreated from the parent; every cast to FaceAnalyseResultFragment here
     * throws ClassCastException if the parent is a different fragment.
     */
    private lateinit var viewModel: FaceAnalyseResultViewModel

    // Track scroll direction
    private var scrollingDown = true
    /**
     * lifecycleScope belongs to the fragment rather than its view, so these handles let
     * onDestroyView stop collectors that touch binding and adapter.
     */
    private var dressJob: Job? = null
    private var statusJob: Job? = null
    private var eventJob: Job? = null

    /**
     * order is the item's 1-based place in the adapter list, falling back to 1 when the id is not
     * found; an item at index 2 gives order 3. Every branch tracks recommend_options_click with
     * its own first code: 3 while busy, 2 when locked, 5 when generating, 1 when saving.
     */
    private fun handleItemClick(item: HairstyleGuideData) {
        val index = adapter.guides?.indexOfFirst { it.hairstyleId == item.hairstyleId } ?: -1
        val order = if (index >= 0) index + 1 else 1
        // This local and the field refer to the parent's view model; the field is used for
        // looksScore.
        val viewModel = (parentFragment as FaceAnalyseResultFragment).viewModel
        // While a generation is pending, a click only shows the in-progress toast and is tracked;
        // no navigation or new generation starts.
        if (viewModel.pendingGenerate != null) {
            Toast.makeText(requireContext(), R.string.img_generate_status_ing, Toast.LENGTH_LONG)
                .show()
            Analytics.track(
                AnalyticsEvent(
                    "3",
                    "3",
                    "recommend_options_click",
                    looksScore = (this.viewModel.looksScore + 1).toString(),
                    showIndex = order.toString()
                )
            )
            return
        }
        when {
            // A locked item sends the user to the subscribe destination through
            // MainActivity.navigateTo.
            !item.isFree -> {
                Analytics.track(
                    AnalyticsEvent(
                        "2",
                        "3",
                        "recommend_options_click",
                        looksScore = (this.viewModel.looksScore + 1).toString(),
                        showIndex = order.toString()
                    )
                )
                val activity = requireActivity() as MainActivity
                activity.navigateTo(R.id.action_to_subscribeFragment, false, "look")
            }
            // An empty resultImgPath means no generated image exists yet, so the row shows its
            // building state and generation type 1 is requested for this hairstyle and task.
            item.resultImgPath.isEmpty() -> {
                if (viewModel.pendingGenerate == null) {
                    adapter.startBuilding(item.hairstyleId)
                }
                viewModel.handleCrossDress(1, item.hairstyleId.toInt(), item.taskId)
                Analytics.track(
                    AnalyticsEvent(
                        "5",
                        "3",
                        "recommend_options_click",
                        looksScore = (this.viewModel.looksScore + 1).toString(),
                        showIndex = order.toString()
                    )
                )
            }
            else -> {
                // A finished result opens the save screen; with fit 87 the label is the fit_
                // string followed by "87%".
                Analytics.track(
                    AnalyticsEvent(
                        "1",
                        "3",
                        "recommend_options_click",
                        looksScore = (this.viewModel.looksScore + 1).toString(),
                        showIndex = order.toString()
                    )
                )
                (parentFragment as FaceAnalyseResultFragment).navigateToSave(
                    SaveToAlbumData(
                        1,
                        item.resultImgPath,
                        item.hairstyleName,
                        getString(R.string.fit_) + "${item.fit}%",
                        order.toString(),
                        (this.viewModel.looksScore + 1).toString()
                    )
                )
            }
        }
    }

    /**
     * Does nothing unless the fragment is attached, so the parent can call it at any time.
     */
    fun scrollToTop() {
        if (isAdded)
            binding.recyclerView.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnalyseResultGuideBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dressJob?.cancel()
        statusJob?.cancel()
        eventJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = (parentFragment as FaceAnalyseResultFragment).viewModel
        adapter = GuideAdapter(requireContext())
        adapter.setOnItemClickListener { item ->
            handleItemClick(item)
        }
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // The dedupe key is a set of per-row strings built from id, paths, order and fit, so a new
        // list that differs only in other fields or in row order is not passed on. flowOn moves
        // the upstream work to the IO dispatcher.
        dressJob = lifecycleScope.launch {
            (parentFragment as FaceAnalyseResultFragment).viewModel.hairstyleRecords
                .flowOn(Dispatchers.IO)
                .distinctUntilChangedBy { lists ->
                    lists.map { "${it.hairstyleId}_${it.imgPath}_${it.resultImgPath}_${it.order}_${it.fit}" }
                        .toSet()
                }
                .collect {
                    (parentFragment as FaceAnalyseResultFragment).viewModel.emitHairstyleGuideData(
                        it
                    )
                }
        }
        statusJob = lifecycleScope.launch {
            (parentFragment as FaceAnalyseResultFragment).viewModel.hairstyleGuideDataListF.collect {
                // Each emission replaces the whole list and redraws every row, since no diffing is
                // done.
                adapter.setData(it)
                adapter.notifyDataSetChanged()
                // The first row is visible as soon as data arrives, so position 1 is recorded as
                // shown here instead of waiting for a scroll.
                if (!viewModel.dressIds.contains(1)) {
                    viewModel.dressIds.add(1)
                    Analytics.track(
                        AnalyticsEvent(
                            page = "3",
                            name = "recommend_options_show",
                            looksScore = (this@HairstyleGuideFragment.viewModel.looksScore + 1).toString(),
                            showIndex = "1"
                        )
                    )
                }
                val viewModel = (parentFragment as FaceAnalyseResultFragment).viewModel
                // This restores the position saved in onScrollStateChanged: the first visible
                // adapter position and that child's top offset in pixels.
                linearLayoutManager.scrollToPositionWithOffset(
                    viewModel.hairstyleScrollPosition,
                    viewModel.hairstyleScrollOffset
                )
            }
        }
        // generateStatus 0 only shows the in-progress toast; status 1 shows the error toast and
        // also ends the spinner on the row that failed; any other status is ignored here.
        eventJob = lifecycleScope.launch {
            (parentFragment as FaceAnalyseResultFragment).viewModel.imgGenerateStatusF.collect {
                when (it.generateStatus) {
                    0 -> Toast.makeText(
                        requireContext(),
                        R.string.img_generate_status_ing,
                        Toast.LENGTH_LONG
                    ).show()

                    1 -> {
                        Toast.makeText(
                            requireContext(),
                            R.string.img_generate_status_error,
                            Toast.LENGTH_LONG
                        ).show()
                        val data = it.imgGenerateData
                        // Type 1 matches the type passed to handleCrossDress above; rows are
                        // matched on both source image path and hairstyle id, and only the
                        // matching positions are redrawn.
                        if (data != null && data.generateType == 1) {
                            adapter.guides?.forEachIndexed { position, guide ->
                                if (data.imgPath == guide.imgPath && data.generateId == guide.hairstyleId) {
                                    guide.isLoading = false
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Layout passes report dy 0; returning keeps the last known direction.
                if (dy == 0) return
                scrollingDown = dy > 0

                // The row at the leading edge is the one just coming into view: last visible when
                // moving down, first visible when moving up. Scrolling down with position 4 last
                // visible records showIndex 5 once.
                val position = if (scrollingDown) {
                    linearLayoutManager.findLastVisibleItemPosition()
                } else {
                    linearLayoutManager.findFirstVisibleItemPosition()
                }
                // -1 is returned when no row is visible, so nothing is tracked then.
                if (position != -1 && !viewModel.dressIds.contains(position + 1)) {
                    viewModel.dressIds.add(position + 1)
                    Analytics.track(
                        AnalyticsEvent(
                            page = "3",
                            name = "recommend_options_show",
                            looksScore = (viewModel.looksScore + 1).toString(),
                            showIndex = (position + 1).toString()
                        )
                    )
                }
            }

            // The first visible position and its top edge are saved on every state change so
            // statusJob can put the list back at the same place after new data.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val viewModel = (parentFragment as FaceAnalyseResultFragment).viewModel
                viewModel.hairstyleScrollPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val firstVisibleView =
                    linearLayoutManager.findViewByPosition(viewModel.hairstyleScrollPosition)
                // When no view is found, as for position -1, the previous offset is kept; top is
                // in pixels and goes negative when the row is partly scrolled off.
                firstVisibleView?.let {
                    viewModel.hairstyleScrollOffset = it.top
                }
            }
        })
    }
}
