/*
 * Runs the home recommendation feed. A RecyclerView is fed by SelectedViewModel.recmFlow and kept
 * in step with the activity-scoped MainActivityViewModel through collectors for refresh and
 * demo-video events. When the view is created, it wires adapter callbacks to navigation actions or
 * to home pager tab switches. It then either re-emits beans the view model already holds or, on
 * the IO dispatcher, calls loadLocalRecommendBeans followed by refreshRecommendations. Scroll
 * callbacks drive paging, the back-to-top button and a slowed fling over banner ads, while onPause
 * and onResume pause and resume the visible video holders. Companion flags coordinate
 * scroll-to-top, pending starts and interstitial handling across fragment instances.
 */
package com.elrovik.face.ui.selected

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.MainActivityViewModel
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.ui.base.DoubleBackExitFragment
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.home.HomeViewPagerFragment
import com.elrovik.face.ui.view.MLinearLayoutManager
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import app.databinding.FragmentSelectedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.loader.ContentAdLoader
import org.libpag.PAGFile
import analytics.Analytics
import analytics.AnalyticsEvent

class SelectedFragment : DoubleBackExitFragment() {

    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private val selectedViewModel: SelectedViewModel by viewModels()

    /**
     * As companion members these flags outlive any single view or instance of the fragment, and
     * the public ones can be read or set from outside the class.
     */
    companion object {
        var viewCreated = false
        var scrollToTopPending = false
        var adShownFlag = false
        var initialLoadPending = true
        var interAd2Flag = false
        // needRefresh is delegated to initialLoadPending, so both names read and write one value,
        // which handleRecommendations clears when the first list arrives.
        var needRefresh by ::initialLoadPending
        var demoShownFlag = false
        private var pendingStart = false
        private var returnFlag = false
        // Only records the request; onResume consumes it once by resetting the scale and jumping
        // to position 0.
        fun setPending(pending: Boolean) {
            scrollToTopPending = pending
        }
        fun setPendingStart(start: Boolean) { pendingStart = start }
        fun isPendingStart() = pendingStart
        fun setReturnFlag(flag: Boolean) { returnFlag = flag }
    }

    /**
     * Kept so collectors can be cancelled: listJob and bannerJob in onDestroyView, demoVideoJob in
     * onPause.
     */
    private var listJob: Job? = null
    private var bannerJob: Job? = null
    private var demoVideoJob: Job? = null
    private var pendingJob: Job? = null

    lateinit var binding: FragmentSelectedBinding
    private lateinit var layoutManager: MLinearLayoutManager
    lateinit var adapter: RecommendAdapter
    /**
     * Set by the back-to-top button so the jump and refresh skip the banner slow-down in
     * onScrolled; cleared once the scroll offset drops below 10.
     */
    private var userRefreshing = false
    /**
     * Set in onDestroyView, cleared by showInterAd, and passed to refreshRecm by refreshFromTop.
     */
    private var viewDestroyed = false
    /**
     * Guards checkLoadMore so only one page request is started at a time; handleRecommendations
     * resets it when any list is emitted.
     */
    var loadingMore = false
    /**
     * Zero dy counts as downward, so a settle with no vertical movement inspects the last visible
     * item.
     */
    private var scrollingDown = true
    private var scrollCount = 0


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectedBinding.inflate(inflater)
        return binding.root
    }

    /**
     * viewDestroyed is set before anything else so later calls to refreshFromTop see it; the
     * demo-video emit is skipped while a home interstitial is flagged.
     */
    override fun onDestroyView() {
        viewDestroyed = true
        if (!FeatureFlags.homeInterstitialAdFlag) {
            lifecycleScope.launch(Dispatchers.Main) {
                activityViewModel.emitDemoVideo(true)
            }
        }
        super.onDestroyView()
        listJob?.cancel()
        bannerJob?.cancel()
    }

    /**
     * The demo collector is cancelled because onResume starts a new one each time; without this,
     * collectors would stack up. Slide analytics are sent only when at least one drag happened,
     * then the count restarts.
     */
    override fun onPause() {
        super.onPause()
        demoVideoJob?.cancel()
        pendingJob?.cancel()
        stopVisibleHolders()
        if (scrollCount > 0) {
            AnalyticsUtil.trackPageSlide(scrollCount, "1")
            scrollCount = 0
        }
    }

    /**
     * Order matters: checkInterAd runs first so interstitial routing happens before videos resume
     * and the demo collector starts.
     */
    override fun onResume() {
        super.onResume()

        AppLogger.log("SelectedFragment", "onResume")
        checkInterAd()
        resumeVisibleHolders()

        if (scrollToTopPending) {
            scrollToTopPending = false
            layoutManager.setScale(MLinearLayoutManager.normalScale)
            binding.recyclerView.scrollToPosition(0)
        }

        checkShowDemoVideo()

        // Pulls like counts changed elsewhere from FaceDataHelper into the visible list.
        updateLikes()

        logInterAd2Flag()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("SelectedFragment", "onViewCreated")

        selectedViewModel.loadCachedBeans()

        // Clearing the global flag as well as hiding the view keeps the VIP banner closed for the
        // rest of the session state held in FeatureFlags.
        binding.ivVipClose.setOnClickListener {
            FeatureFlags.vipToSubVisible = false
            binding.conVipToSub.visibility = View.GONE
        }

        // userRefreshing is set before the jump so the programmatic scroll does not trigger the
        // banner slow-down; the spinner is shown by hand because this refresh does not come from a
        // swipe.
        binding.imgToTop.setOnClickListener {
            userRefreshing = true
            layoutManager.setScale(MLinearLayoutManager.normalScale)
            binding.recyclerView.scrollToPosition(0)
            binding.swipeRefreshLayout.isRefreshing = true

            lifecycleScope.launch {
                refreshFromTop()
            }
        }

        // The layout manager must exist before onResume, since resumeVisibleHolders and the scale
        // calls read this lateinit field.
        layoutManager = MLinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        adapter = RecommendAdapter(requireContext())

        // The adapter is given the view model's likedIds object itself, so both refer to the same
        // collection.
        adapter.loggedIds = selectedViewModel.likedIds

        adapter.onFunctionClickListener = { face: FaceFunction, bean: RecommendBean ->
            AnalyticsUtil.trackContentClick(bean.id.toString(), "1", "3")

            openFaceFunction(face)
        }

        adapter.onItemClickListener = {
            openRecommendDetail(it)
        }

        // The like toggle is a suspend call on the view model, so it runs in the fragment's
        // lifecycle scope.
        adapter.onLikeClickListener = {
            lifecycleScope.launch {
                selectedViewModel.updateIsLike(it)
            }
        }

        // Codes 5 and 1 open the same FaceFunction(1, "") and differ only in the event logged; 2
        // opens type 6 with style "auto", which openFaceFunction resolves to a GraphicsStyle.
        // Codes 7 and 8 log values 6 and 5 respectively, and any other code does nothing.
        adapter.onActionClickListener = {
            when (it) {
                5 -> {
                    Analytics.track(Analytics.createEvent("banner_click"))

                    openFaceFunction(FaceFunction(1, ""))
                }
                1 -> {
                    Analytics.track(AnalyticsEvent(eventName = "function2_click", value = "1"))

                    openFaceFunction(FaceFunction(1, ""))
                }
                2 -> {
                    Analytics.track(AnalyticsEvent(eventName = "function2_click", value = "2"))

                    openFaceFunction(FaceFunction(6, "auto"))
                }
                7 -> {
                    Analytics.track(AnalyticsEvent(eventName = "function2_click", value = "6"))

                    switchToSecondHomeTab()
                }
                8 -> {
                    Analytics.track(AnalyticsEvent(eventName = "function2_click", value = "5"))

                    // The pending function type is stored on CameraFragment before the tab switch
                    // so it is in place when that tab is shown.
                    CameraFragment.setPendingFuncType(5)
                    switchToFirstHomeTab()
                }
                6 -> {
                    Analytics.track(AnalyticsEvent(eventName = "photo_setting_click", value = "2"))

                    showFunction(4, FaceFunction(-1, ""))
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    // Every return to idle or new drag restores normalScale, undoing any slowScale
                    // applied during a fling.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        layoutManager.setScale(MLinearLayoutManager.normalScale)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Load-more is checked only when a drag starts, so a fling alone that
                        // reaches the end does not request a page until the next drag.
                        scrollCount++
                        layoutManager.setScale(MLinearLayoutManager.normalScale)
                        hideScrollGuide()
                        checkLoadMore()
                    }

                    else -> {}
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollingDown = dy >= 0

                // computeVerticalScrollOffset is the distance from the top, so a value under 10
                // means the back-to-top jump has landed.
                val totalHeight = recyclerView.computeVerticalScrollOffset()
                if (userRefreshing && totalHeight < 10) {
                    userRefreshing = false
                }

                updateBackToTopButtons()

                // Only during a fling: the item at the leading edge is checked (last visible when
                // moving down, first when moving up), and a banner ad taller than 10 pixels
                // switches to slowScale until the next idle or drag.
                if (!userRefreshing && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    val position = if (scrollingDown) {
                        layoutManager.findLastVisibleItemPosition()
                    } else {
                        layoutManager.findFirstVisibleItemPosition()
                    }

                    AppLogger.log("SelectedFragment", "scrollDownFlag = $scrollingDown  position = $position")

                    val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(position)

                    if (viewHolder is RecommendAdapter.BannerAdHolder) {
                        AppLogger.log("SelectedFragment", "bannerAdViewHolder.itemView.height = ${viewHolder.itemView.height}")

                        // Slow the fling down when a visible banner ad is reached
                        if (viewHolder.itemView.height > 10) {
                            layoutManager.setScale(MLinearLayoutManager.slowScale)
                        }
                    }
                }
            }
        })

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.animal)
        binding.swipeRefreshLayout.setOnRefreshListener {
            Analytics.track(AnalyticsEvent(eventName = "universal_refresh", value = "1"))

            // Swipe refresh reloads through the view model; the spinner is cleared in
            // handleRecommendations when the new list is emitted.
            refresh()
        }

        // Each emitted list is appended to the adapter, so both first loads and later pages arrive
        // through this one collector.
        listJob = lifecycleScope.launch {
            selectedViewModel.recmFlow.collect { list ->
                handleRecommendations(list)
            }
        }

        bannerJob = lifecycleScope.launch {
            // IntCollector receives the fragment itself, so it can call back into the public
            // methods below.
            activityViewModel.refreshF.collect(IntCollector(this@SelectedFragment))
        }

        lifecycleScope.launch {
            // When the view model survived with beans already loaded, they are re-emitted instead
            // of reloading. Otherwise the local load completes before the refresh starts, because
            // the two withContext blocks run in sequence.
            if (!selectedViewModel.isRecommendEmpty()) {
                selectedViewModel.emitRecommendBeans()
            } else {
                withContext(Dispatchers.IO) {
                    loadLocalRecommendBeans()
                }
                withContext(Dispatchers.IO) {
                    refreshRecommendations()
                }
            }
        }

        viewCreated = true

        // Marks that interstitial routing was done here, so the onResume that follows skips its
        // own check.
        checkInterAdOnViewCreate()
    }

    private fun showScrollGuide() {
        // The preference key defaults to true and is written false before showing, so the guide
        // appears once, even though this runs after every emitted list.
        if (SpUtils.getBooleanWithDefault("SCROLL_GUIDE_SELECTED", true)) {
            SpUtils.putBoolean2("SCROLL_GUIDE_SELECTED", false)

            binding.layoutScrollGuide.visibility = View.VISIBLE
            binding.pagViewScrollGuide.setComposition(
                PAGFile.Load(
                    requireContext().assets,
                    "scroll_guide.pag"
                )
            )
            binding.pagViewScrollGuide.repeatCount = -1
            binding.pagViewScrollGuide.play()
        }
    }

    private fun hideScrollGuide() {
        // The visibility check makes the call a no-op on every drag after the guide is gone.
        if (binding.layoutScrollGuide.visibility == View.VISIBLE) {
            binding.pagViewScrollGuide.stop()
            binding.pagViewScrollGuide.freeCache()
            binding.layoutScrollGuide.visibility = View.GONE
        }
    }

    private fun updateBackToTopButtons() {
        // The button appears once the first item has scrolled out of view, and the VIP banner is
        // hidden then; scrolling back to the top does not bring the banner back.
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            binding.imgToTop.visibility = View.VISIBLE

            binding.conVipToSub.visibility = View.GONE

        } else {
            binding.imgToTop.visibility = View.GONE
        }
    }

    private fun onRefreshed(){
    }

    fun resumeVisibleHolders() {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Iterate through the range of visible items and resume their video players
        if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                when (viewHolder) {
                    is RecommendAdapter.SelectedTopHolder -> {
                        viewHolder.resumePlayback()
                    }

                    is RecommendAdapter.VideoHolder -> {
                        viewHolder.resumePlayback()
                    }
                }
            }
        }
    }

    fun stopVisibleHolders() {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Iterate through the range of visible items and pause their video players
        if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
            for (i in firstVisiblePosition..lastVisiblePosition) {
                val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                // Top holders are only paused, while video holders release their player;
                // resumeVisibleHolders then resumes both kinds.
                when (viewHolder) {
                    is RecommendAdapter.SelectedTopHolder -> {
                        viewHolder.pausePlayback()
                    }

                    is RecommendAdapter.VideoHolder -> {
                        viewHolder.releasePlayer()
                    }
                }
            }
        }
    }

    private fun updateLikes() {
        // Example: if the cache holds id 7 with like_num 12 and the list has bean 7, that bean
        // gets like_num 12 and the new user_is_like value. Only then is the list redrawn and the
        // cache cleared. If no cached id matches, the cache is left as is.
        val updateMap = FaceDataHelper.getRecommendById()

        var flag = false

        updateMap?.forEach { (bid, bean) ->

            val beans = adapter.recommendList

            beans?.forEach {
                if (it.id == bid) {

                    it.like_num = bean.like_num
                    it.user_is_like = bean.user_is_like
                    flag = true
                }
            }
        }

        if (flag) {
            adapter.notifyDataSetChanged()

            FaceDataHelper.clearRecommendCache()
        }
    }

    private fun checkLoadMore() {
        //Detect bottom
        val lastRecyclerViewY = layoutManager.childCount
        val totalRecyclerViewY = layoutManager.itemCount - 3
        val firstRecyclerViewY = layoutManager.findFirstVisibleItemPosition()
        if (lastRecyclerViewY + firstRecyclerViewY >= totalRecyclerViewY && firstRecyclerViewY >= 0) {
            if (!loadingMore) {
                loadingMore = true

                lifecycleScope.launch {
                    // Passes false, while refreshFromTop passes true for the top-refresh path.
                    selectedViewModel.refreshRecm(
                        false
                    )
                }
            }
        }
    }

    fun refresh() {
        lifecycleScope.launch {
            selectedViewModel.reloadRecm()
        }
    }

    fun playFirstItemAnimation() {
        // When position 0 has no bound holder (scrolled away or not yet laid out), nothing
        // happens.
        binding.recyclerView.findViewHolderForAdapterPosition(0)?.let {
            (it as RecommendAdapter.SelectedTopHolder).loadHeadImage()
        }
    }

    private fun checkShowDemoVideo() {
        // A new collector is started on every resume and cancelled in onPause, so there is at most
        // one while resumed.
        demoVideoJob = lifecycleScope.launch {
            activityViewModel.demoVideoFlow.collect(DemoVideoCollector(this@SelectedFragment))
        }
    }

    private fun switchToSecondHomeTab() {
        // The cast requires the host to be MainActivity; if findHomeFragment returns null, the tab
        // switch is skipped.
        requireActivity().let {
            val fragment = (it as MainActivity).findHomeFragment()
            fragment?.setPosition(2)
        }
    }

    private fun switchToFirstHomeTab() {
        requireActivity().let {
            val fragment = (it as MainActivity).findHomeFragment()
            fragment?.setPosition(1, false)
        }
    }

    private fun checkInterAd() {
        AppLogger.log("SelectedFragment", "checkInterAd; CacheFlag.homeInterstitialAdFlag=${FeatureFlags.homeInterstitialAdFlag} ; checkInterAdOnViewCreatedFlag=$interAdOnViewCreated")
        // The first onResume after onViewCreated only clears the marker, because
        // checkInterAdOnViewCreate already routed. Later resumes consume the interstitial flag
        // once. Otherwise they act on savedPosition, resetting it to 0 so each saved position is
        // handled a single time.
        if (interAdOnViewCreated) {
            interAdOnViewCreated = false
        } else {
            if (FeatureFlags.homeInterstitialAdFlag) {
                FeatureFlags.homeInterstitialAdFlag = false

                showInterAd()
            } else {
                if (HomeViewPagerFragment.savedPosition == 1) {
                    HomeViewPagerFragment.savedPosition = 0

                    switchToFirstHomeTab()
                } else if (HomeViewPagerFragment.savedPosition == 2) {
                    HomeViewPagerFragment.savedPosition = 0

                    lifecycleScope.launch(Dispatchers.Main) {
                        activityViewModel.emitAction(1)
                    }
                } else {
                    Analytics.track(Analytics.createEvent("home2_show"))
                }
            }
        }
    }

    private fun logInterAd2Flag() {
        AppLogger.log("SelectedFragment", "checkInterAd2 interAd2Flag=$interAd2Flag")
    }

    private var interAdOnViewCreated = false

    /**
     * Unlike checkInterAd, this path leaves homeInterstitialAdFlag set when showing the ad and
     * logs no home2_show event.
     */
    fun checkInterAdOnViewCreate() {
        AppLogger.log("SelectedFragment", "checkInterAdOnViewCreate CacheFlag.homeInterstitialAdFlag=${FeatureFlags.homeInterstitialAdFlag}")
        interAdOnViewCreated = true
        if (!FeatureFlags.homeInterstitialAdFlag) {
            if (HomeViewPagerFragment.savedPosition == 1) {
                HomeViewPagerFragment.savedPosition = 0

                switchToFirstHomeTab()
            } else if (HomeViewPagerFragment.savedPosition == 2) {
                HomeViewPagerFragment.savedPosition = 0

                lifecycleScope.launch(Dispatchers.Main) {
                    activityViewModel.emitAction(1)
                }
            }
        } else {
            showInterAd()
        }
    }

    /**
     * The view model's refreshing flag stops repeat entries, and nothing here resets it. The ad
     * channel follows savedPosition: 1 gives "2", 2 gives "4", and any other value gives "3".
     */
    fun showInterAd() {
        //stop
        lifecycleScope.launch(Dispatchers.Main) { activityViewModel.emitDemoVideo(false) }

        if (!selectedViewModel.refreshing) {
            selectedViewModel.refreshing = true
            ContentAdLoader.channel = when (HomeViewPagerFragment.savedPosition) {
                1 -> "2"
                2 -> "4"
                else -> "3"
            }
            viewDestroyed = false
        }
    }

    /**
     * Public accessors for the private view models.
     */
    val mSelectedViewModelOf get() = selectedViewModel

    fun getMainViewModelOf() = activityViewModel

    // Watching the demo opens the demo camera, which hands back through the pending start flag.
    fun onDemoConfirmed() {
        // The pending-start flag is set before navigating so it is already readable when the
        // imitate camera screen opens.
        setPendingStart(true)
        openFunctionPage()
    }

    fun onDemoSkipped() {
        // Skipping the demo only restarts the videos visible on screen.
        resumeVisibleHolders()
    }

    fun onRefreshTriggered() {
        playFirstItemAnimation()
    }

    private fun handleRecommendations(list: List<RecommendBean>) {
        // The spinner and loadingMore are cleared for every emitted list, whether it came from a
        // refresh, a load-more or a re-emit.
        initialLoadPending = false
        binding.swipeRefreshLayout.isRefreshing = false
        loadingMore = false
        adapter.appendRecommendList(list)
        adapter.notifyDataSetChanged()
        showScrollGuide()

        onRefreshed()
    }

    private suspend fun refreshFromTop() {
        // true is passed alongside viewDestroyed, which stays true after a view teardown until
        // showInterAd clears it.
        selectedViewModel.refreshRecm(true, viewDestroyed)
    }

    fun navigateToEditor(uri: Uri, function: FaceFunction, style: GraphicsStyle?) {
        // The second navigation argument is always null from this screen.
        findNavController().navigate(SelectedFragmentDirections.actionSelectedFragmentToImageProcessingFragment(uri, null, function, style))
    }

    private fun showFunction(enterType: Int, function: FaceFunction, style: GraphicsStyle? = null) {
        // Only enterType 4 navigates from here, passing 2 and the enterType as function; any other
        // type is handed to the home fragment's setFaceConfig instead.
        if (enterType == 4) {
            findNavController().navigate(
                SelectedFragmentDirections.actionSelectedFragmentToCameraFragment(
                    2, function = enterType, faceFunction = function, graphicsStyle = style
                )
            )
        } else {
            val mainActivity = requireActivity() as MainActivity
            val fragment = mainActivity.findHomeFragment()
            fragment?.setFaceConfig(enterType, function, style)
        }
    }

    // Enter the second level detail
    private fun openRecommendDetail(bean: RecommendBean) {
        val directions = SelectedFragmentDirections.actionSelectedFragmentToDetailsFragment(bean)
        // The click and detail-show events are both logged before navigating.
        AnalyticsUtil.trackContentClick(bean.id.toString(), "1", "1")
        AnalyticsUtil.trackDetailShow(bean.id.toString(), "1")
        findNavController().navigate(directions)
    }

    // Opens the function flow, or the editor directly when a portrait file is cached
    private fun openFaceFunction(
        function: FaceFunction
    ) {
        // A style is resolved only for type 6 with a non-null style string; for example,
        // FaceFunction(6, "auto") looks up findByDes("auto"). When no portrait file is cached,
        // showFunction gets enterType 2 if a style was found and 1 otherwise.
        val style =
            if (function.type == 6 && function.style != null) {
                GraphicsStyle.findByDes(function.style)
            } else null

        val uri = CommonUtil.getPortraitFile()
        if (uri == null) {
            showFunction(
                if (style == null) 1 else 2,
                function, style
            )
        } else {
            navigateToEditor(uri.toUri(), function, style)
        }
    }

    private fun openFunctionPage() {
        // Navigates with function 1 and no face function or style.
        findNavController().navigate(
            SelectedFragmentDirections.actionSelectedFragmentToImitateCameraFragment(
                function = 1, faceFunction = null, graphicsStyle = null
            )
        )
    }

}
