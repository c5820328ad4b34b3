/*
 * Shows one wallpaper category as a three-column grid, taking its data from a flow picked by the
 * "wall_select_bean" argument on the parent SelectWallpaperFragment's view model. Each emission
 * rebuilds an adapter list with ad entries mixed in, plus a parallel ad-free list that clicks are
 * mapped into before navigating to WallpaperOneFragment. Refresh and load-more ask the view model
 * to emit again, and the header and footer states switch swiping in the home fragment on and off.
 * When scrolling stops, newly visible grid positions are logged. Flings are counted and reported
 * on pause, and a scroll guide plays until the first scroll comes to rest.
 */
package com.elrovik.face.ui.wallpaper

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChildSelectWallBinding
import com.elrovik.face.data.mode.response.WallPaperEntity
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import analytics.Analytics

class WallPaperFragment: Fragment() {
    /**
     * Launched on the fragment's lifecycleScope, not the view's, so onDestroyView cancels it; each
     * onViewCreated starts a new one.
     */
    var loadJob: Job? = null
    /**
     * Holds every wallpaper received; load-more passes it to the view model, and only onRefresh
     * and onDestroyView clear it.
     */
    private var wallPapers: MutableList<WallPaperEntity> = mutableListOf()
    private lateinit var binding: ChildSelectWallBinding
    private lateinit var adapter: WallPaperAdapter

    /**
     * Replaced in onViewCreated by the argument; analytics report it as selectedIndex + 1, so
     * category 0 is sent as "1".
     */
    private var selectedIndex = 1

    /**
     * Adapter list with one type-1 entry per wallpaper and type-3 ad entries, so once an ad is
     * inserted its positions no longer match wallpaper indices.
     */
    private val gridItems = mutableListOf<WallPaperAdEntity>()
    private val rawWallPapers = mutableListOf<WallPaperAdEntity>() // list without ad for one

    /**
     * Loaded in onAttach only while the guide flag is unset, and onResume reads it only in that
     * same case.
     */
    private lateinit var packBubblePAGFle: PAGFile
    private val detailItems = mutableListOf<WallPaperEntity>()

    /**
     * Grid positions already logged as shown; onPause clears it so the items visible after
     * resuming are logged again.
     */
    private val shownPositions = HashSet<Int>()
    /**
     * Collects positions that left the visible range until onPause; they are used to prune
     * shownPositions.
     */
    private val hiddenPositions = HashSet<Int>()

    /**
     * The fling callback increments it, and onPause reports and zeroes it.
     */
    private var swipeCount = 0

    companion object {
        /**
         * Kept in the companion, so all instances share it: scrolling and starting a load set it
         * false, and scroll idle and finished loads set it true.
         */
        private var firstLoad = true

        fun updateFirstLoad(first: Boolean) {
            firstLoad = first
        }

        /**
         * Lets onResume log exposure only on the first resume after it is cleared; later exposure
         * comes from scroll-idle events.
         */
        private var sInitialized = false

        fun updateInitialized(initialized: Boolean) {
            sInitialized = initialized
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val yinDao = SpUtils.getBooleanWithDefault("isOne_wallPaper_yinDao", false)
        if (!yinDao) {
            packBubblePAGFle = PAGFile.Load(resources.assets, "scroll_guide.pag")
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        binding = ChildSelectWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        detailItems.clear()
        wallPapers.clear()
        binding.pagViewScrollGuide.stop()
        binding.pagViewScrollGuide.freeCache()

        // Detached so header and footer state changes can no longer reach toggleHomeTab after the
        // view is gone.
        binding.swipeRefreshHeader.setStateListener(null)
        binding.swipeLoadMoreFooter.stateListener = null
    }

    override fun onPause() {
        super.onPause()
        // Only a nonzero count is sent, and zeroing it keeps the same flings from being sent
        // twice.
        if (swipeCount != 0) {
            AnalyticsUtil.trackPageSlide(swipeCount, "5")
            swipeCount = 0
        }
        binding.pagViewScrollGuide.apply {
            if (isPlaying()) {
                pause()
            }
        }
        shownPositions.clear()
        hiddenPositions.clear()
    }

    override fun onResume() {
        super.onResume()
        val yinDao = SpUtils.getBooleanWithDefault("isOne_wallPaper_yinDao", false)
        // Once the flag is set, both guide views stay hidden; otherwise the animation loaded in
        // onAttach is attached and played.
        if (yinDao) {
            binding.pagViewScrollGuide.visibility = View.GONE
            binding.layoutScrollGuide.visibility = View.GONE
        } else {
            binding.layoutScrollGuide.visibility = View.VISIBLE
            binding.pagViewScrollGuide.apply {
                composition = packBubblePAGFle
                setRepeatCount(-1)
                play()
            }
        }
        if (!sInitialized) {
            reportExposure()
            sInitialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0, which getFlowByType maps to hotSf.
        val index = requireArguments().getInt("wall_select_bean")
        selectedIndex = index

        val spanCount = 3
        val layoutManager = GridLayoutManager(context, spanCount)
        adapter = WallPaperAdapter(null)
        // Example: items 0 to 8 fill three rows, and the ad entry at position 9 takes all 3 spans,
        // so the wallpapers after it start on a new row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // grid cells take one span, everything else fills the row
                return if (adapter.getItemViewType(position) != 1) spanCount else 1
            }
        }
        binding.swipeTarget.layoutManager = layoutManager
        adapter.setActivity(requireActivity())
        binding.swipeTarget.adapter = adapter

        // global flow
        loadJob = lifecycleScope.launch {
            updateFirstLoad(true)
            val gridItem = WallPaperAdEntity(1, null)
            val detailItem = WallPaperAdEntity(2, null)
            val adItem = WallPaperAdEntity(3, null)
            // A null flow means there is no parent view model, and the job ends without
            // collecting.
            getFlowByType(selectedIndex)?.collect {
                // Emissions with fewer than three wallpapers are ignored, and the current grid
                // stays as it is.
                if (it.isNotEmpty() && it.size >= 3) {
                    // gridItems and rawWallPapers are rebuilt, but wallPapers and detailItems are
                    // appended to, so the rebuild covers everything received since the last clear.
                    gridItems.clear()
                    rawWallPapers.clear()
                    wallPapers.addAll(it)
                    detailItems.addAll(it)
                    detailItems.forEachIndexed { i, w ->
                        when (i) {
                            9 -> gridItems.add(adItem)
                            else -> {
                                // An ad goes before the wallpaper at index 9 and before every 15th
                                // one after it: with 30 wallpapers, ads precede indices 9 and 24,
                                // giving 32 grid entries.
                                if (i >= 9 && (i - 9) % 15 == 0) {
                                    gridItems.add(adItem)
                                }
                            }
                        }
                        gridItems.add(gridItem.copy(wallPaperEntity = w))
                        rawWallPapers.add(detailItem.copy(wallPaperEntity = w))
                    }
                    adapter.setData(gridItems)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // wallpaper flow
        viewLifecycleOwner.lifecycleScope.launch {
            // Every non-null dataSf emission calls emitCategory with the same arguments onRefresh
            // uses.
            val vm = findSelectViewModel() ?: return@launch
            vm.dataSf.collect { result ->
                result?.let {
                    vm.emitCategory(selectedIndex, true, null)
                }
            }
        }
        lifecycleScope.launch {
            findSelectViewModel()?.getWallpaperClass()
        }

        // Grid positions count ads, so the clicked wallpaper is looked up in rawWallPapers by id;
        // indexOfFirst returns -1 when no id matches.
        adapter.setOnItemClickListener { pos, list ->
            val index = rawWallPapers.indexOfFirst { it.wallPaperEntity?.id == list[pos].wallPaperEntity?.id }
            WallpaperOneFragment.navigateToWallpaper(
                findNavController(),
                R.id.wallPaperFragment_to_wallPaperOneFragment,
                selectedIndex,
                index,
                rawWallPapers
            )
            AnalyticsUtil.logEvent(list[pos].wallPaperEntity?.moduleId, "wallpaper_apply_click", value = (selectedIndex + 1).toString())
        }

        // Gesture 检测器
        val gestureDetector = AnalyticsUtil.createFlingDetector(requireContext()) {
            // Each time the detector invokes this callback, the fling count grows until onPause
            // sends it.
            swipeCount++
        }
        binding.swipeTarget.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When the first scroll comes to rest, the guide is hidden and the flag is
                        // saved, so later attaches and resumes skip the guide.
                        if (binding.pagViewScrollGuide.visibility == View.VISIBLE) {
                            binding.pagViewScrollGuide.visibility = View.GONE
                            binding.layoutScrollGuide.visibility = View.GONE
                            SpUtils.putBoolean2("isOne_wallPaper_yinDao", true)
                        }

                        reportExposure()

                        updateFirstLoad(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateFirstLoad(false)
                if (binding.swipeRefreshHeader.visibility == View.VISIBLE
                    || binding.swipeLoadMoreFooter.visibility == View.VISIBLE
                ) {
                    updateFirstLoad(false)
                }
            }

        })

        // Registered as an item touch listener so the detector sees every touch on the grid.
        binding.swipeTarget.addOnItemTouchListener(GestureTouchListener(gestureDetector))

        binding.wallToLoadLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.wallToLoadLayout.setOnLoadMoreListener {
            onLoadMore()
        }
        // State 0 turns off swiping in the home fragment and state 1 turns it back on; other
        // states change nothing. The footer uses the same mapping.
        binding.swipeRefreshHeader.setStateListener { state ->
            when (state) {
                0 -> toggleHomeTab(false)
                1 -> toggleHomeTab(true)
            }
        }
        binding.swipeLoadMoreFooter.stateListener = { state ->
            when (state) {
                0 -> toggleHomeTab(false)
                1 -> toggleHomeTab(true)
            }
        }
    }

    /**
     * All four lists are cleared before the view model re-emits, so the next collected emission
     * rebuilds the grid from nothing. The analytics event is reported right away, without waiting
     * for the coroutine.
     */
    private fun onRefresh() {
        updateFirstLoad(false)
        lifecycleScope.launch {
            gridItems.clear()
            rawWallPapers.clear()
            detailItems.clear()
            wallPapers.clear()
            findSelectViewModel()?.emitCategory(selectedIndex, true, null)
            // The refresh indicator stops only after emitCategory returns.
            binding.wallToLoadLayout.isRefreshing = false
            updateFirstLoad(true)
        }
        val event = Analytics.createEvent("universal_refresh")
        event.setValue("2")
        Analytics.report(event)
    }

    /**
     * Unlike onRefresh, this passes false with the accumulated wallPapers and clears nothing, so
     * the next emission is appended.
     */
    private fun onLoadMore() {
        updateFirstLoad(false)
        lifecycleScope.launch {
            findSelectViewModel()?.emitCategory(selectedIndex, false, wallPapers)
            binding.wallToLoadLayout.isLoadingMore = false
            updateFirstLoad(true)
        }
    }

    /**
     * Throws ClassCastException if the host activity is not MainActivity, and does nothing when no
     * home fragment is found.
     */
    private fun toggleHomeTab(need: Boolean) {
        val main = requireActivity() as MainActivity
        main.findHomeFragment()?.setSwipeEnabled(need)
    }

    /**
     * Returns null unless the direct parent is SelectWallpaperFragment, and every caller then
     * skips its view-model work.
     */
    private fun findSelectViewModel(): SelectWallpaperViewModel? {
        val parent = parentFragment
        return if (parent is SelectWallpaperFragment) parent.viewModel else null
    }

    private fun getFlowByType(index: Int): Flow<List<WallPaperEntity>>? {
        val vm = findSelectViewModel() ?: return null
        // Indices 1 to 4 select a specific flow. Every other value, including 0, falls back to
        // hotSf.
        return when (index) {
            1 -> vm.GroupSf
            2 -> vm.SimpleSf
            3 -> vm.ArtSf
            4 -> vm.SceneSf
            else -> vm.hotSf
        }
    }

    /**
     * 上报曝光
     */
    private fun reportExposure() {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set up in
        // onViewCreated.
        val layoutManager = binding.swipeTarget.layoutManager as LinearLayoutManager
        // With no items both calls return NO_POSITION (-1): -1 is recorded, but nothing is logged
        // because it falls outside gridItems.
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // 找出新增可见项
        for (pos in firstVisible..lastVisible) {
            // Example: if 0..8 is visible on the first call, all nine positions are logged; after
            // a scroll to 6..14, only 9..14 are logged.
            if (!shownPositions.contains(pos)) {
                shownPositions.add(pos)

                // 上报曝光事件
                if (pos in gridItems.indices) {
                    // Ad entries have no wallpaper, so they log nothing.
                    gridItems[pos].wallPaperEntity?.let { w ->
                        AnalyticsUtil.logEvent(w.moduleId, "wallpaper_single_show", value = (selectedIndex + 1).toString())
                    }
                }
            }
        }

        // 检测已经消失的项
        shownPositions.forEach { pos ->
            if (pos < firstVisible || pos > lastVisible) {
                // Example: with 6..14 visible, positions 0..5 are dropped from shownPositions, so
                // they are logged again if they come back into view.
                hiddenPositions.add(pos)
            }
        }

        // 从 shownPositions 中移除已经消失的项
        shownPositions.removeAll(hiddenPositions)
    }
}
