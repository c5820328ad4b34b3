/*
 * Shows one recommended item, passed in through navigation args, above a two-column feed of
 * further recommendations that supports pull-to-refresh and load-more through DetailsViewModel.
 * ListCollector collects the view model's recmF flow, appends each page to detailsAdapter, clears
 * the loading indicators through stopLoading and may show a one-time scroll guide. A scroll
 * listener fades and lifts the top background, toggles the back-to-top button, and switches the
 * layout manager to its slow scale when a settling fling reaches an ad banner. Video holders on
 * screen are started in onResume and stopped in onPause, and like state is re-synced from
 * FaceDataHelper on every resume.
 */
package com.elrovik.face.ui.detail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.view.MGridLayoutManager
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import analytics.Analytics
import app.databinding.DetailsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import java.io.File

class DetailsFragment : BackPressFragment() {

    /**
     * Carries recmBean, which is used for the toolbar title; it is handed to the view model in
     * onAttach, before any view code runs.
     */
    private val args by navArgs<DetailsFragmentArgs>()

    private val viewModel: DetailsViewModel by viewModels()

    private lateinit var binding: DetailsBinding

    /**
     * The job collecting recmF runs in the view lifecycle scope, so it ends when the view is
     * destroyed.
     */
    private var loadMoreJob: Job? = null

    /**
     * This is internal so that ListCollector can append pages to it. It is lateinit and created
     * anew in each onViewCreated, so it must not be touched before the view exists.
     */
    internal lateinit var detailsAdapter: RecommendAdapter

    /**
     * This is the scroll offset in pixels over which the top background fades from alpha 1 to 0.
     */
    private var fadeDistance = AndroidUtils.dp2px(400f)

    private lateinit var gridLayoutManager: MGridLayoutManager

    /**
     * Counts flings since the last pause. onPause reports the count and resets it only when it is
     * non-zero.
     */
    private var reportPosition = 0

    /**
     * True when the last onScrolled dy was 0 or positive. It selects whether the banner check
     * looks at the last or the first visible item.
     */
    private var scrollDownFlag = true//手指滑动时手指的移动方向

    /**
     * Set by the back-to-top click and cleared once the offset drops below 10 px. While it is set,
     * the banner check is skipped.
     */
    private var scrolledToTop = false//点击回到顶部，在滚动完成之前该标志位置true

    companion object {
        var homeInTag = "_homein"
    }

    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model needs the args here, because syncLikeState later writes like state back
        // into viewModel.arg.recmBean.
        viewModel.initArgs(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the visible videos, drops any spinner and reports the fling
        // count under source "2".
        stopVisibleHolders()
        stopLoading()

        if (reportPosition != 0) {
            AnalyticsUtil.trackPageSlide(reportPosition, "2")
            reportPosition = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the visible videos and reapplies like changes made elsewhere, for example on a
        // nested details page.
        startVisibleHolders()
        syncLikeState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadRecommendList()

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }



        args.recmBean.run {
            // The title comes from content_type through GraphicsStyle. A missing or unknown type
            // leaves the toolbar's default title, and Racoon and Racoon1 share one string.
            content_type?.let {
                GraphicsStyle.findByContentType(it.toInt())?.des?.let { des ->
                    when (des) {
                        GraphicsStyle.Cat.des -> binding.toolbar.setTitle(R.string.cat)
                        GraphicsStyle.Dog.des -> binding.toolbar.setTitle(R.string.dog)
                        GraphicsStyle.Rabbit.des -> binding.toolbar.setTitle(R.string.rabbit)
                        GraphicsStyle.Sheep.des -> binding.toolbar.setTitle(R.string.sheep)
                        GraphicsStyle.Bear.des -> binding.toolbar.setTitle(R.string.bear)
                        GraphicsStyle.Panda.des -> binding.toolbar.setTitle(R.string.panda)
                        GraphicsStyle.Sloth.des -> binding.toolbar.setTitle(R.string.sloth)
                        GraphicsStyle.Koala.des -> binding.toolbar.setTitle(R.string.koala)
                        GraphicsStyle.Lion.des -> binding.toolbar.setTitle(R.string.lion)
                        GraphicsStyle.Racoon.des -> binding.toolbar.setTitle(R.string.racoon)
                        GraphicsStyle.Racoon1.des -> binding.toolbar.setTitle(R.string.racoon)
                        GraphicsStyle.Alpaca.des -> binding.toolbar.setTitle(R.string.alpaca)
                    }
                }
            }
        }

        binding.swipeTarget.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The back-to-top button is re-evaluated on every state change as well as on every
                // scroll.
                updateBackToTop()
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When the list is idle and cannot scroll further down, the load-more
                        // state of swipeToLoadLayout is switched on.
                        if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                            binding.swipeToLoadLayout.setLoadingMore(true)
                        }
                        // The default scale is restored on idle and on each new drag, so the slow
                        // scale lasts only for the settle in which it was set.
                        gridLayoutManager.currentScale = MGridLayoutManager.getDefaultScale()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        gridLayoutManager.currentScale = MGridLayoutManager.getDefaultScale()
                        hideScrollGuide()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dis is the total vertical scroll offset in pixels, not the delta.
                val dis = recyclerView.computeVerticalScrollOffset()

                if (scrolledToTop && dis < 10) {
                    scrolledToTop = false
                }

                //0 向下  负数 向上
                scrollDownFlag = dy >= 0

                // If dis is a quarter of fadeDistance, alpha is 0.75 and the image shifts up by
                // dis. Past fadeDistance, alpha clamps to 0 and translationY stops updating, so
                // the image stays where it was last placed.
                var alpha = 1 - dis.toFloat() / fadeDistance
                if (alpha < 0) {
                    alpha = 0f
                } else {
                    binding.topBackgroundImage.translationY = -dis.toFloat()
                }
                binding.topBackgroundImage.alpha = alpha
                updateBackToTop()

                //判断banner是否可见
                if (!scrolledToTop && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // This only runs during a settling fling that was not started by back-to-top.
                    // It checks the edge item in the direction of travel, which is the last
                    // visible item when moving down and the first when moving up.
                    val scrollDownPosition = if (scrollDownFlag) {
                        //向下
                        gridLayoutManager.findLastVisibleItemPosition()
                    } else {
                        //向上
                        gridLayoutManager.findFirstVisibleItemPosition()
                    }
                    AppLogger.d(
                        "DetailsFragment", "scrollDownFlag = $scrollDownFlag  position = $scrollDownPosition"
                    )
                    // This returns null when the position is not laid out or is NO_POSITION, and
                    // the is check then fails.
                    val holder = recyclerView.findViewHolderForAdapterPosition(scrollDownPosition)
                    if (holder is RecommendAdapter.AdBannerHolder) {
                        AppLogger.d("DetailsFragment", "bannerAdViewHolder.itemView.height = ${holder.itemView.height}")
                        // Banners 10 px tall or shorter do not switch the scale.
                        if (holder.itemView.height > 10) {
                            gridLayoutManager.currentScale = MGridLayoutManager.getSlowScale()
                        }
                    }
                }
            }
        })

        binding.toTopImage.setOnClickListener {
            // The flag is set before scrolling so that the onScrolled callbacks caused by
            // scrollToPosition skip the banner check.
            scrolledToTop = true
            gridLayoutManager.currentScale = MGridLayoutManager.getDefaultScale()
            binding.swipeTarget.scrollToPosition(0)
            // Besides jumping to the top, the click shows the refresh spinner and reloads the
            // recommendations.
            binding.swipeToLoadLayout.setRefreshing(true)

            lifecycleScope.launch {
                viewModel.reloadRecommends()
            }
        }

        // The grid has two columns and scrolls vertically. It must be assigned before any scroll
        // callback or startVisibleHolders reads the lateinit gridLayoutManager.
        gridLayoutManager = MGridLayoutManager(requireContext(), 2,
            GridLayoutManager.VERTICAL,
            false)
        binding.swipeTarget.layoutManager = gridLayoutManager

        detailsAdapter = RecommendAdapter()
        detailsAdapter.setActivity(requireActivity())
        // The adapter shares the view model's likedIds collection rather than keeping its own.
        detailsAdapter.loggedIds = viewModel.likedIds
        detailsAdapter.functionListener = { faceFunction, recommendBean ->
            navigateToFunction(faceFunction)
            AnalyticsUtil.trackContentClick(recommendBean.id.toString(), "3", "3")
        }
        // Tapping an item opens another DetailsFragment for that item, so details pages stack on
        // the back stack.
        detailsAdapter.itemClickListener = {
            val action = DetailsFragmentDirections.actionDetailsFragmentToDetailsFragment(it)
            AnalyticsUtil.trackContentClick(it.id.toString(), "3", "1")
            AnalyticsUtil.trackDetailShow(it.id.toString(), "3")
            findNavController().navigate(action)
        }

        // The click is tracked before the like is updated through the view model inside a
        // coroutine.
        detailsAdapter.likeClickListener = {
            lifecycleScope.launch {
                AnalyticsUtil.trackContentClick(it.id.toString(), "3", "2")
                viewModel.updateIsLike(it)
            }
        }

        binding.swipeTarget.adapter = detailsAdapter


        // Because collection is tied to the view lifecycle, a recreated view gets a fresh
        // collector that writes to the new adapter.
        loadMoreJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recmF.collect(ListCollector(this@DetailsFragment))
        }

        lifecycleScope.launch {
            // On first entry the first page is fetched remotely with true. When items are already
            // held, for example after returning from the back stack, they are emitted again so the
            // newly created adapter receives them.
            if (viewModel.isItemListEmpty()) {
                viewModel.getRECMRemote(true)
            } else {
                viewModel.emitItems()
            }
        }


        // 用于刷新
        binding.swipeToLoadLayout.setOnRefreshListener {
            lifecycleScope.launch {
                // Refreshing reloads the recommendations and sends a universal_refresh event with
                // source "3".
                viewModel.reloadRecommends()
                binding.swipeToLoadLayout.setRefreshing(true)

                val event = Analytics.createEvent("universal_refresh")
                event.setSource("3")
                Analytics.send(event)
            }
        }

        // 用于加载更多
        binding.swipeToLoadLayout.setOnLoadMoreListener {
            lifecycleScope.launch {
                // Loading more requests another remote batch with false, where the first load
                // passes true.
                viewModel.getRECMRemote(false)
                binding.swipeToLoadLayout.setLoadingMore(true)
            }
        }

        // Each detected fling adds one to reportPosition. GestureTouchListener forwards touches to
        // the detector without consuming them.
        val detector = AnalyticsUtil.createFlingDetector(requireContext()) {
            reportPosition += 1
        }
        binding.swipeTarget.addOnItemTouchListener(GestureTouchListener(detector))
    }

    /**
     * For each id-to-bean entry from FaceDataHelper, this scans the whole adapter list and copies
     * like_num and user_is_like into matching items. When a list item has the same id as the
     * fragment's own recmBean, that item's state is copied into viewModel.arg.recmBean. A null map
     * or list changes nothing, and the adapter is redrawn only when a match was found.
     */
    private fun syncLikeState() {
        val logIds = FaceDataHelper.getRecommendById()
        var needNotify = false
        logIds?.forEach {
            detailsAdapter.recommendList?.forEach { recm ->
                if (recm.id == it.key) {
                    recm.run {
                        like_num = it.value.like_num
                        user_is_like = it.value.user_is_like
                    }
                    needNotify = true
                }
                if (viewModel.arg.recmBean.id == recm.id) {
                    viewModel.arg.recmBean.user_is_like = recm.user_is_like
                    viewModel.arg.recmBean.like_num = recm.like_num
                }
            }
        }

        if (needNotify) {
            detailsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * When CommonUtil returns a portrait file, the flow goes straight to image processing with it;
     * otherwise it goes to the camera. faceFunction.style must be non-null in both branches or !!
     * throws.
     */
    private fun navigateToFunction(faceFunction: FaceFunction) {
        val uri = getOutputFile()?.let {
            Uri.fromFile(it)
        }
        if (uri == null) {
            val findByDes = GraphicsStyle.findByDes(faceFunction.style!!)
            navigateWithStyle(faceFunction, findByDes)
        } else {
            val findByDes = GraphicsStyle.findByDes(faceFunction.style!!)
            navigateWithFile(uri, faceFunction, findByDes)
        }
    }

    private fun getOutputFile(): File? {
        return CommonUtil.getPortraitFile()
    }

    private fun navigateWithStyle(faceFunction: FaceFunction, style: GraphicsStyle?) {
        val controller = findNavController()
        // When the current destination sits inside the guide graph, navigation leaves for the home
        // graph instead of opening the camera.
        val inGuidePage =
            controller.currentDestination?.parent?.id == R.id.nav_graph_guide
        if (inGuidePage) {
            controller.navigate(R.id.action_to_homeViewPagerNavGraph)
        } else {
            val action = DetailsFragmentDirections.actionDetailsFragmentToCameraFragment(
                2,
                function = if (style == null) 1 else 2,
                faceFunction = faceFunction,
                graphicsStyle = style
            )
            findNavController().navigate(action)
        }
    }

    private fun navigateWithFile(
        uri: Uri, faceFunction: FaceFunction, style: GraphicsStyle?
    ) {
        // The with block only scopes the Directions factory. The second argument is passed as
        // null.
        val action = with(DetailsFragmentDirections) {
            actionDetailsFragmentToImageProcessingFragment(
                uri,
                null,
                faceFunction,
                style
            )
        }
        findNavController().navigate(action)
    }

    private fun hideScrollGuide() {
        // This returns early unless the guide is showing. Stopping and freeing the PAG cache
        // before hiding releases the looping animation.
        if (binding.scrollGuideLayout.visibility != View.VISIBLE) return

        binding.scrollGuidePagView.run {
            stop()
            freeCache()
            binding.scrollGuideLayout.visibility = View.GONE
        }
    }

    private fun updateBackToTop() {
        // The button is shown only once the first visible position is past 0. On an empty list the
        // call returns NO_POSITION, which is -1, so the button stays hidden.
        val layoutManager = binding.swipeTarget.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            binding.toTopImage.visibility = View.VISIBLE
        } else {
            binding.toTopImage.visibility = View.GONE
        }
    }

    private fun startVisibleHolders() {
        val start = gridLayoutManager.findFirstVisibleItemPosition()
        val end = gridLayoutManager.findLastVisibleItemPosition()
        // Both bounds are NO_POSITION when nothing is laid out. Only BigVideoHolder and
        // VideoHolder are rebound, and all other holders are skipped.
        if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
            for (i in start..end) {
                when (val viewHolder = binding.swipeTarget.findViewHolderForAdapterPosition(i)) {
                    is RecommendAdapter.BigVideoHolder -> {
                        viewHolder.bind()
                    }
                    is RecommendAdapter.VideoHolder -> {
                        viewHolder.bind()
                    }
                }
            }
        }
    }

    private fun stopVisibleHolders() {
        val start = gridLayoutManager.findFirstVisibleItemPosition()
        val end = gridLayoutManager.findLastVisibleItemPosition()
        // This mirrors startVisibleHolders, unbinding the same two holder types over the visible
        // range.
        if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
            for (i in start..end) {
                when (val viewHolder = binding.swipeTarget.findViewHolderForAdapterPosition(i)) {
                    is RecommendAdapter.BigVideoHolder -> viewHolder.unbind()
                    is RecommendAdapter.VideoHolder -> viewHolder.unbind()
                }
            }
        }
    }

    /**
     * This is internal so that ListCollector can call it after every emission. Only an indicator
     * that is currently on is switched off.
     */
    internal fun stopLoading() {
        if (binding.swipeToLoadLayout.isRefreshing) {
            binding.swipeToLoadLayout.setRefreshing(false)
        }

        if (binding.swipeToLoadLayout.isLoadingMore) {
            binding.swipeToLoadLayout.setLoadingMore(false)
        }
    }

    internal fun showScrollGuide() {
        // The preference defaults to true and is set to false before the guide appears, so the
        // guide shows at most once. A repeat count of -1 loops the animation until hideScrollGuide
        // stops it on the first drag.
        if (SpUtils.getBooleanWithDefault("SCROLL_GUIDE_DETAILS", true)) {
            SpUtils.putBoolean2("SCROLL_GUIDE_DETAILS", false)
            binding.scrollGuideLayout.visibility = View.VISIBLE
            binding.scrollGuidePagView.setComposition(
                PAGFile.Load(requireContext().assets, "scroll_guide.pag")
            )
            binding.scrollGuidePagView.setRepeatCount(-1)
            binding.scrollGuidePagView.play()
        }
    }
}
