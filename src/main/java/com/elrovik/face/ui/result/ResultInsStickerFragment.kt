/*
 * Shows a result page whose recommendation list, collected from ResultInsStickerViewModel's
 * recommendFlow, is rendered by ResultAdapter in a two-column grid, with actions to save or share
 * the sticker image file and to open the camera or detail pages. initView wires everything once
 * per view: toolbar and item listeners, the flow collector kept in flowJob, and the first load,
 * which either fetches recommendations or re-emits the ones already held. Scrolling drives the
 * fading header, the back-to-top button and the layout manager's scale, while onPause and onResume
 * release and resume the video holders on screen. Back navigation, whether manual or a 20-second
 * automatic return armed by the shared autoBackEnabled flag, goes through handleBack, which picks
 * its target from the current back stack.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import com.an.file.FileManager
import com.elrovik.face.data.pet.PetProgressHelper
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.camera.ImageProcessingFragment
import com.elrovik.face.ui.result.vm.ResultInsStickerViewModel
import com.elrovik.face.ui.view.MGridLayoutManager
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.ImageUtils
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.utils.dp2px
import com.animalface.filter.R
import app.databinding.ResultInsStickerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SafeClickListener
import org.libpag.PAGFile
import java.io.File

class ResultInsStickerFragment : BackPressFragment() {

    /**
     * Collector of recommendFlow. It runs in the fragment's lifecycleScope, which outlives the
     * view, so it is cancelled in onDestroyView; otherwise an old collector would keep writing to
     * a stale binding after initView runs again.
     */
    private var flowJob: Job? = null
    private lateinit var binding: ResultInsStickerBinding

    private val navArgs: ResultInsStickerFragmentArgs by navArgs()
    private val viewModelLazy: ResultInsStickerViewModel by viewModels()

    /**
     * Counts gestures reported by the fling detector's callback. onPause sends the count to
     * analytics when it is non-zero and resets it, so each count covers one visible period.
     */
    var tapCount = 0

    /**
     * Pending automatic return. It is cancelled by any touch on touchLayout and in onPause, and it
     * is not armed again on resume.
     */
    private var autoBackJob: Job? = null

    companion object {
        /**
         * Shared by every instance. onViewCreated clears it as soon as it reads true, so one
         * setting arms the timer for at most one view.
         */
        var autoBackEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists, so the state that initView
        // reads starts from the values left by reset.
        viewModelLazy.reset()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ResultInsStickerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (autoBackEnabled) {
            autoBackEnabled = false
            // The timer is armed only when the current destination sits inside nav_graph_guide.
            // Otherwise the flag is still consumed and nothing is scheduled.
            if (findNavController().currentDestination?.parent?.id == R.id.nav_graph_guide) {
                autoBackJob = lifecycleScope.launch {
                    delay(20_000L)
                    handleBack(true)
                }
            }
        }
    }

    override fun onBackPressed() {
        handleBack(false)
    }

    /**
     * Scroll distance in pixels over which the top background fades from alpha 1 to 0 and moves up
     * with the list; see onScrolled.
     */
    private var collapseDistance = dp2px(400f)

    /**
     * Direction of the last onScrolled call, where a dy of 0 counts as downward. It decides which
     * edge item is checked for a banner during a fling.
     */
    private var scrollingDown = true

    /**
     * Set by the back-to-top button and cleared once the scroll offset drops below 10 px. While it
     * is set, onScrolled skips the banner check, so the scale stays at its default.
     */
    private var scrollToTopPending = false

    /**
     * onPause 释放当前可见的 VideoViewHolder
     */
    override fun onPause() {
        super.onPause()
        pauseVisibleHolders()
        stopRefreshAndLoading()
        if (tapCount != 0) {
            AnalyticsUtil.trackPageSlide(tapCount, "3")
            tapCount = 0
        }
        // Cancelling here means the automatic return never fires while the page is in the
        // background.
        autoBackJob?.cancel()
    }

    override fun onDestroyView() {
        autoBackEnabled = false
        hideScrollGuide()
        // Without its adapter the list recycles every holder, attached or cached, and so releases
        // their players.
        binding.swipeTarget.adapter = null
        super.onDestroyView()
        // Stops the collector that initView started for this view.
        flowJob?.cancel()
    }

    /**
     * onResume 恢复当前可见的 VideoViewHolder
     */
    override fun onResume() {
        super.onResume()
        resumeVisibleHolders()
    }

    private lateinit var resultInsStickerAdapter: ResultAdapter

    private lateinit var gridLayoutManager: MGridLayoutManager

    fun onFaceFunctionChosen(faceFunction: FaceFunction) {
        openCameraWithFunction(faceFunction)
    }

    fun saveImage() {
        Analytics.track(
            AnalyticsEvent(
                type = "2",
                what = "result_click",
                tabName = "7"
            )
        )
        // Saves only when the sticker file exists; otherwise nothing happens and no message is
        // shown. The copy runs on the IO dispatcher and the toast follows on the main thread once
        // it returns. The name carries the current millisecond count, so repeated saves get
        // distinct names.
        ImageUtils.getStickerPhotoFile().let { result: File ->
            if (result.exists()) {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        CommonUtil.savePicToAlbum(
                            requireContext(),
                            result,
                            "imgsticker_${System.currentTimeMillis()}.png"
                        )
                    }
                    Toast.makeText(requireContext(), R.string.result_save_success, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun shareImage() {
        Analytics.track(
            AnalyticsEvent(
                what = "result_share_click",
                tabName = "7"
            )
        )
        ImageUtils.getStickerPhotoFile().let { file: File ->
            if (file.exists()) {
                // The authority must match a FileProvider declared for this package, and the file
                // must lie in one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.an.file.path",
                    file
                )
                FileManager.shareFile(requireContext(), uri, "")
            }
        }
    }

    fun openCameraWithFunction(faceFunction: FaceFunction) {
        // The camera state is set before the navigation branch, so it stays set even when the last
        // branch only logs.
        CameraFragment.setPendingFuncType(5)
        CameraFragment.currentFaceFunction = faceFunction
        val navController = findNavController()
        val isGuide = navController.currentDestination?.parent?.id == R.id.nav_graph_guide
        if (isGuide) {
            navController.navigate(R.id.action_to_homeViewPagerNavGraph)
            return
        }
        val backQueue = navController.currentBackStack.value
        val cameraBackQueue = backQueue.find { it.destination.id == R.id.cameraFragment }
        // Only a camera entry whose destination declares a default "level" of 1 is popped back to.
        // The check reads the destination's declared default, not the arguments the entry was
        // opened with, and inclusive false keeps the camera on the stack.
        if (cameraBackQueue != null && cameraBackQueue.destination.arguments["level"]?.defaultValue == 1) {
            navController.popBackStack(cameraBackQueue.destination.id, false)
        } else {
            AppLogger.e("ResultInsStickerFragment", "no ins without camera tab")
        }
    }

    private fun hideScrollGuide() {
        // Stops and frees the animation only while the guide is visible, so repeated calls from
        // drags do nothing after the first.
        if (binding.scrollGuideLayout.visibility == View.VISIBLE) {
            binding.scrollGuidePagView.stop()
            binding.scrollGuidePagView.freeCache()
            binding.scrollGuideLayout.visibility = View.GONE
        }
    }

    private fun initView() {
        // Returns false so the touch still reaches the views below; its only effect is to cancel
        // the automatic return.
        binding.touchLayout.setOnTouchListener { v, event ->
            AppLogger.d("ResultInsStickerFragment", "rootLayout touch")
            autoBackJob?.cancel()
            false
        }
        // result_show is tracked only while canLoad is true, and the flag is cleared at once, so
        // recreating the view on the same ViewModel does not track it twice.
        if (viewModelLazy.canLoad) {
            viewModelLazy.canLoad = false
            Analytics.track(
                AnalyticsEvent(
                    type = PetProgressHelper.toJson2(navArgs.faceFunc),
                    what = "result_show",
                    position = ImageProcessingFragment.position,
                    tabName = "7"
                )
            )
        }

        binding.toolbar.setNavigationOnClickListener {
            // Clearing the listener before handleBack makes further taps do nothing, so back
            // cannot run twice.
            binding.toolbar.setNavigationOnClickListener(null)
            handleBack(false)
        }
        binding.toolbar.inflateMenu(R.menu.menu_result_toolbar_share_2)
        // Returns true for every item, marking it handled even when it is not share.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.share) {
                shareImage()
            }
            true
        }

        binding.swipeTarget.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops and the list cannot move further down, swipeToLoadLayout is
                // put into its load-more state. The scale goes back to default either way.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        binding.swipeToLoadLayout.isLoadingMore = true
                    }
                    gridLayoutManager.currentScale = MGridLayoutManager.getDefaultScale()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    gridLayoutManager.currentScale = MGridLayoutManager.getDefaultScale()
                    hideScrollGuide()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollingDown = dy >= 0

                val offset = recyclerView.computeVerticalScrollOffset()
                if (scrollToTopPending && offset < 10) {
                    scrollToTopPending = false
                }
                // Example: if collapseDistance were 1200 px, an offset of 300 gives a ratio of
                // 0.75, so the header is 75% opaque and shifted up 300 px. Past 1200 the ratio is
                // clamped to 0 and the translation is no longer updated.
                var ratio = 1 - offset / collapseDistance.toFloat()
                if (ratio < 0) {
                    ratio = 0f
                } else {
                    binding.imgBgTop.translationY = -offset.toFloat()
                }
                binding.imgBgTop.alpha = ratio
                updateTopButtonVisibility()
                var scrollState = recyclerView.scrollState
                // The banner check below runs only during a fling's settling phase, and never
                // while a jump to the top is pending.
                if (scrollToTopPending) {
                    return
                }
                if (scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    return
                }

                // Takes the item at the leading edge of the movement: the last visible one going
                // down, the first going up.
                val checkPosition = if (scrollingDown) {
                    gridLayoutManager.findLastVisibleItemPosition()
                } else {
                    gridLayoutManager.findFirstVisibleItemPosition()
                }
                AppLogger.d("ResultInsStickerFragment", "scrollDownFlag = $scrollingDown  position = $checkPosition")
                val holder = recyclerView.findViewHolderForAdapterPosition(checkPosition)
                if (holder is ResultAdapter.BannerAdViewHolder) {
                    val height = holder.itemView.height
                    AppLogger.d("ResultInsStickerFragment", "bannerAdViewHolder.itemView.height = $height")
                    // A banner taller than 10 px counts as laid out. The layout manager then
                    // switches to its slow scale, which holds until the next drag, the idle state
                    // or a press of the top button.
                    if (height > 10) {
                        // 停稳
                        gridLayoutManager.currentScale = MGridLayoutManager.getSlowScale()
                    }
                }
            }
        })

        binding.imgToTop.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                scrollToTopPending = true
                gridLayoutManager.currentScale = MGridLayoutManager.getDefaultScale()
                // Jumps without animation; the following onScrolled sees an offset under 10 and
                // clears scrollToTopPending.
                binding.swipeTarget.scrollToPosition(0)
            }
        })
        // Fling detection runs alongside normal scrolling; see GestureTouchListener.
        binding.swipeTarget.addOnItemTouchListener(
            GestureTouchListener(
                AnalyticsUtil.createFlingDetector(requireContext()) { tapCount++ }
            )
        )
        // updateTopButtonVisibility casts this manager to LinearLayoutManager, so any replacement
        // must remain a LinearLayoutManager subtype.
        gridLayoutManager = MGridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.swipeTarget.layoutManager = gridLayoutManager
        resultInsStickerAdapter = ResultAdapter()
        resultInsStickerAdapter.setActivity(requireActivity())
        resultInsStickerAdapter.setRightClickListener {
            saveImage()
        }
        resultInsStickerAdapter.setTryClickListener { recommendZone: RecommendBean ->
            navigateToDetail(recommendZone)
        }
        resultInsStickerAdapter.setLikeChangedListener { recommendBean ->
            lifecycleScope.launch {
                viewModelLazy.updateIsLike(recommendBean)
            }
        }
        resultInsStickerAdapter.setLogSet(viewModelLazy.likedIds)
        resultInsStickerAdapter.setFunctionClickListener { faceFunction: FaceFunction, recommendBean: RecommendBean ->
            onFaceFunctionChosen(faceFunction)
            val entrance = faceFunction.style ?: ""
            Analytics.track(
                AnalyticsEvent(
                    "2",
                    entrance,
                    "ins_contentflow_click",
                )
            )
        }
        resultInsStickerAdapter.setImageClickListener { recommendBean ->
            val faceFunction = recommendBean.text1?.let { FaceDataHelper.parseFaceFunction(it) }
            val entrance = faceFunction?.style ?: ""
            Analytics.track(
                AnalyticsEvent(
                    "1",
                    entrance,
                    "ins_contentflow_click"
                )
            )
            AppLogger.e("jdoe", "INS_CONTENTFLOW_CLICK  entrance=${faceFunction?.style}")
            navigateToStyleDetail(recommendBean)
        }
        resultInsStickerAdapter.setAgainClickListener {
            // Reopens the camera with the function this result page was opened with.
            openCameraWithFunction(navArgs.faceFunc)
        }
        binding.swipeTarget.adapter = resultInsStickerAdapter
        // Each non-empty emission replaces the adapter content with a mutable copy and rebinds
        // every item, and the scroll guide is requested only when there is more than one item. An
        // empty emission leaves the list unchanged but still stops the spinners.
        flowJob = lifecycleScope.launch {
            viewModelLazy.recommendFlow.collect {
                if (it.isNotEmpty()) {
                    resultInsStickerAdapter.submitItems(it.toMutableList())
                    resultInsStickerAdapter.notifyDataSetChanged()
                    if (it.size > 1) {
                        showScrollGuide()
                    }
                }
                stopRefreshAndLoading()
            }
        }
        lifecycleScope.launch {
            // With no recommendations yet, the ViewModel is seeded through appendRecommend and
            // then fetched remotely. Otherwise the held list is re-emitted so that the collector
            // started above receives it.
            val emptyAppendedZones = viewModelLazy.isRecommendEmpty
            if (emptyAppendedZones) {
                viewModelLazy.appendRecommend(
                    14, PetProgressHelper.toJson2(navArgs.faceFunc), true
                )
                viewModelLazy.getRECMRemote()
            } else {
                viewModelLazy.emitRecommendList()
            }
        }
        // Each load-more request starts a remote fetch. The results arrive through recommendFlow,
        // whose collector then ends the loading state.
        binding.swipeToLoadLayout.setOnLoadMoreListener {
            lifecycleScope.launch {
                viewModelLazy.getRECMRemote()
            }
        }
    }

    private fun updateTopButtonVisibility() {
        val layoutManager = binding.swipeTarget.layoutManager as LinearLayoutManager
        val firstNum = layoutManager.findFirstVisibleItemPosition()
        // A first visible position of 0, or NO_POSITION (-1) on an empty list, hides the button.
        if (firstNum > 0) {
            binding.imgToTop.visibility = View.VISIBLE
        } else {
            binding.imgToTop.visibility = View.GONE
        }
    }

    private fun navigateToDetail(recommendZone: RecommendBean) {
        val direction = ResultInsStickerFragmentDirections.actionToInsStickerImgFragment(recommendZone)
        findNavController().navigate(direction)
    }

    private fun navigateToStyleDetail(recommendZone: RecommendBean) {
        val direction = ResultInsStickerFragmentDirections.actionToInsStickerVideoFragment(recommendZone)
        findNavController().navigate(direction)
    }

    /**
     * 停止刷新和加载
     */
    private fun stopRefreshAndLoading() {
        if (binding.swipeToLoadLayout.isRefreshing) {
            binding.swipeToLoadLayout.isRefreshing = false
        }
        if (binding.swipeToLoadLayout.isLoadingMore) {
            binding.swipeToLoadLayout.isLoadingMore = false
        }
    }

    /**
     * Resumes only VideoViewHolder items between the first and last visible positions. A position
     * without a bound holder gives null and is skipped, and an empty list returns early.
     */
    private fun resumeVisibleHolders() {
        val first = gridLayoutManager.findFirstVisibleItemPosition()
        val last = gridLayoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return
        }
        for (position in first..last) {
            val holder = binding.swipeTarget.findViewHolderForAdapterPosition(position)
            if (holder != null && holder is ResultAdapter.VideoViewHolder) {
                holder.resume()
            }
        }
    }

    /**
     * Calls release on each VideoViewHolder in the visible range; resumeVisibleHolders calls
     * resume on the same range.
     */
    private fun pauseVisibleHolders() {
        val first = gridLayoutManager.findFirstVisibleItemPosition()
        val last = gridLayoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return
        }
        for (position in first..last) {
            val holder = binding.swipeTarget.findViewHolderForAdapterPosition(position)
            if (holder != null && holder is ResultAdapter.VideoViewHolder) {
                holder.release()
            }
        }
    }

    private fun showScrollGuide() {
        // The stored flag is written false before the animation starts, so the guide appears at
        // most once while that preference stays false.
        if (SpUtils.getBooleanWithDefault("SCROLL_GUIDE_RESULT", true)) {
            SpUtils.putBoolean2("SCROLL_GUIDE_RESULT", false)
            binding.scrollGuideLayout.visibility = View.VISIBLE
            val pagFile = PAGFile.Load(requireContext().assets, "scroll_guide.pag")
            binding.scrollGuidePagView.composition = pagFile
            binding.scrollGuidePagView.setRepeatCount(-1)
            binding.scrollGuidePagView.play()
        }
    }

    /**
     * Tracks result_back with type "2" for the automatic return and "1" otherwise, and sets
     * MainActivity.currentIndex to 2. It then chooses a target in this order: the home graph when
     * inside the guide graph, then a camera entry declaring a default level of 1, and otherwise a
     * camera destination opened with level 2 and function 5.
     */
    private fun handleBack(autoReturn: Boolean) {
        AppLogger.d("ResultInsStickerFragment", "onSystemBack")
        Analytics.track(
            AnalyticsEvent(
                what = "result_back",
                type = if (autoReturn) "2" else "1",
                tabName = "7"
            )
        )
        MainActivity.currentIndex = 2
        val navController = findNavController()
        val isGuide = navController.currentDestination?.parent?.id == R.id.nav_graph_guide
        if (isGuide) {
            CameraFragment.setPendingFuncType(5)
            navController.navigate(R.id.action_to_homeViewPagerNavGraph)
            return
        }
        val cameraBackQueue = navController.currentBackStack.value.find { it.destination.id == R.id.cameraFragment }
        if (cameraBackQueue != null && cameraBackQueue.destination.arguments["level"]?.defaultValue == 1) {
            navController.popBackStack(cameraBackQueue.destination.id, false)
            return
        }
        // 找到第一个拍摄/处理/结果页面, 以它前面的页面作为 popUpTo 目标
        var topInt: Int? = null
        // Walks the back stack from the bottom; return@loop leaves the run block, so the walk ends
        // at the first matching entry.
        run loop@{
            navController.currentBackStack.value.forEachIndexed { index, navBackStackEntry ->
                AppLogger.d("ResultInsStickerFragment", "backQueue = ${navBackStackEntry.destination}")
                val id = navBackStackEntry.destination.id
                if (id == R.id.cameraFragment || id == R.id.imageProcessingFragment || id == R.id.imitateCameraFragment || id == R.id.resultAnimalFragment) {
                    if (index > 0) {
                        topInt = navController.currentBackStack.value[index - 1].destination.id
                    }
                    return@loop
                }
            }
        }
        val addArgs = Bundle()
        addArgs.putInt("level", 2)
        addArgs.putInt("function", 5)
        val popUpId = topInt
        // Example: the stack [root graph, home, imageProcessing, result] matches at index 2, so
        // topInt is home's id. Navigating with popUpTo home, not inclusive, leaves [root graph,
        // home, cameraFragment]. A match at index 0, or no match at all, leaves topInt null, and
        // the camera is pushed on top.
        if (popUpId != null) {
            navController.navigate(
                R.id.cameraFragment,
                addArgs,
                NavOptions.Builder().setPopUpTo(popUpId, false).build()
            )
            return
        }
        navController.navigate(R.id.cameraFragment, addArgs)
        return
    }

    /**
     * Feeds events to the detector from onInterceptTouchEvent and always returns false, so it
     * never claims the gesture and the list's scrolling and item clicks carry on. RecyclerView
     * calls onTouchEvent only for a listener that intercepted.
     */
    class GestureTouchListener(
        private val detector: GestureDetector
    ) : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            detector.onTouchEvent(e)
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            detector.onTouchEvent(e)
        }
    }
}
