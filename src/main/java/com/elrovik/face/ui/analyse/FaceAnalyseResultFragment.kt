/*
 * Shows the face-analysis result screen and drives its enter animation, section toggles, guide
 * tabs and back navigation. onViewCreated wires every listener, asks the view model for the result
 * and collects it through LooksTypeCollector. The enter animation is a chain: animateScaleIn
 * scales the overlay in, its end calls playRibbon, the ribbon's end calls enterAnimate2, and the
 * fade's end starts a Timer running ProgressCheckTask. State that must survive a recreated view
 * (expandType, selectedIndex, pageSize, selectedUrls) lives in the view model. onDestroyView
 * cancels the jobs, animators and timer started here and clears FeatureFlags.inActive.
 */
package com.elrovik.face.ui.analyse

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AnalyseResultBinding
import app.databinding.ResultLayoutBinding
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.LooksTypeResult
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.SaveToAlbumData
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.camera.ImitateCameraFragment
import com.elrovik.face.ui.home.HomePagerAdapter
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.FeatureFlags
import com.animalface.filter.R
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImageView
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener
import java.io.File
import java.util.Timer
import kotlin.math.abs

/**
 * Extends BackPressFragment, so a system back press reaches onBackPressed, which runs the same
 * handleBack path as the on-screen back button.
 */
class FaceAnalyseResultFragment : BackPressFragment() {

    companion object {
        /**
         * Shared by all instances. Only "1" takes the camera/analyse back-stack path in
         * handleBack; any other value makes back a plain navigateUp. It is also sent as the source
         * of the back analytics event.
         */
        var source = "1"
    }

    /**
     * Inflated in onCreateView. Any access before that throws, because it is lateinit.
     */
    lateinit var binding: AnalyseResultBinding
    /**
     * Bound to the same root view as binding, so both bindings reach views of one hierarchy.
     */
    lateinit var resultLayout: ResultLayoutBinding

    val viewModel: FaceAnalyseResultViewModel by viewModels()

    /**
     * Copied into the view model in onAttach, before onViewCreated calls getAnalyseResult.
     */
    private val navArgs: FaceAnalyseResultFragmentArgs by navArgs()

    /**
     * Recreated at the end of each enterAnimate2 run and cancelled in onDestroyView. Its task runs
     * on the Timer's own thread, not on the main thread.
     */
    var timer: Timer? = null

    /**
     * Holds whichever enter set started last, either the scale-in or the fade, so that
     * onDestroyView can cancel it.
     */
    private var enterAnimatorSet: AnimatorSet? = null

    private var exitAnimatorSet: AnimatorSet? = null

    /**
     * Kept so the previous listener can be removed before a new one is added. Otherwise repeated
     * playRibbon calls would stack listeners and run enterAnimate2 more than once.
     */
    private var ribbonListener: PAGImageView.PAGImageViewListener? = null

    /**
     * openEditor does nothing while this is null. Its imgPath becomes the file Uri passed to the
     * editor.
     */
    var analyseInput: LooksTypeResult? = null

    private var resultHandled = false

    var startIndex = -1
    var endIndex = -1

    var selectedIndex = -1
    var isAutoBackDone = false
    var isScrollingDone = false
    var isTabReady = false

    private var startDone = false
    private var endDone = false
    private var selectedDone = false

    /**
     * Started on the fragment's lifecycleScope, which outlives the view. onDestroyView therefore
     * cancels it by hand, so a recreated view does not add a second collector.
     */
    private var collectJob: Job? = null

    private var autoBackJob: Job? = null
    var autoBackPending = false

    /**
     * Arms an idle timeout only while FeatureFlags.inActive is true. After 20000 ms (20 s) it
     * calls handleBack(true), which reports position "2". A touch on layoutTouch or onPause
     * cancels the pending job.
     */
    private fun autoBack() {
        if (!FeatureFlags.inActive) {
            return
        }
        autoBackJob = lifecycleScope.launch {
            delay(20000)
            handleBack(true)
        }
    }

    /**
     * Plays three 500 ms linear alpha animations at once: the overlay fades out, the content fades
     * in and the PAG view fades out. Two listeners are attached, one for setup at the start and
     * one for cleanup at the end.
     */
    private fun enterAnimate2() {
        // 动画 A：透明度 1 -> 0
        val animatorA = ObjectAnimator.ofFloat(binding.layoutEnterAnimate, "alpha", 1f, 0f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }

        // 动画 B：透明度 0 -> 1
        val animatorB = ObjectAnimator.ofFloat(binding.coordinatorLayout, "alpha", 0f, 1f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }

        val animatorC = ObjectAnimator.ofFloat(binding.pagImageView, "alpha", 1f, 0f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }
        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The progress views are set to 0 before the content becomes visible, so they
                    // show no leftover values during the fade-in.
                    resultLayout.progressView1.setProgress(0)
                    resultLayout.progressView2.setProgress(0)
                    resultLayout.progressView3.setProgress(0)
                    // Both layouts must be VISIBLE for their alpha changes to show.
                    // coordinatorLayout starts at alpha 0, so it fades in rather than popping up.
                    binding.layoutEnterAnimate.visibility = View.VISIBLE
                    binding.coordinatorLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutEnterAnimate.visibility = View.GONE
                    binding.pagImageView.visibility = View.GONE
                    // A cancelled java.util.Timer cannot be scheduled again, so the old one is
                    // cancelled and a fresh Timer is created. schedule(task, 0, 10) runs the task
                    // at once, then every 10 ms with a fixed delay between runs.
                    timer?.cancel()
                    timer = Timer()
                    timer?.schedule(ProgressCheckTask(this@FaceAnalyseResultFragment), 0, 10)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // with() makes B and C start together with A, so all three finish after the same 500
            // ms.
            play(animatorA).with(animatorB).with(animatorC)
        }

        animatorSet.start()
        enterAnimatorSet = animatorSet
    }

    /**
     * Reports the back event, then picks a target. A non-"1" source just navigates up. Otherwise,
     * a camera entry whose "level" default is 1 is popped to. Failing that, the home pager is
     * switched and the stack is popped down to the analyse screen. The step field is filled from
     * countdownType only when source is "1".
     */
    private fun handleBack(longTimeNoOperation: Boolean = false) {
        Analytics.track(
            AnalyticsEvent(
                position = if (longTimeNoOperation) "2" else "1", source = source,
                event = "looks_back_click",
                step = if (source == "1") FaceAnalyseStartFragment.countdownType else ""
            )
        )
        AppLogger.log("dev", "looks_back_click position=${FaceAnalyseStartFragment.countdownType}")
        if (source != "1") {
            findNavController().navigateUp()
            return
        }
        val navController = findNavController()
        // A snapshot list of back-stack entries, root first.
        val backQueue = navController.currentBackStack.value
        var backType = -1
        // Scans from the root, so if several camera entries exist, the lowest one wins.
        for ((index, navBackStackEntry) in backQueue.withIndex()) {
            if (navBackStackEntry.destination.id == R.id.cameraFragment) {
                backType = index
                break
            }
        }
        if (backType >= 0) {
            val backStackEntry = backQueue[backType]
            val backDestination = backStackEntry.destination
            // The argument default is compared with the Int 1 through equals. A default stored as
            // another type, for example the String "1", does not match and falls through to the
            // home path.
            if (backDestination.arguments["level"]?.defaultValue == 1) {
                // inclusive = false keeps the camera entry on top after the pop.
                navController.popBackStack(backStackEntry.destination.id, false)
                return
            }
        }
        ImitateCameraFragment.mode = 3
        var startDesIndex = -1
        for ((index, navBackStackEntry) in backQueue.withIndex()) {
            if (navBackStackEntry.destination.id == R.id.analyseFragment) {
                startDesIndex = index
                break
            }
        }
        val homeFragment = (requireActivity() as MainActivity).findHomeFragment()
        // Safe-called, so a missing home fragment just skips this step.
        homeFragment?.setPosition(1, false)
        // If no analyseFragment entry is on the stack, this path does not navigate at all.
        if (startDesIndex >= 0) {
            lifecycleScope.launch {
                popBackStackAfterDelay(navController, backQueue, startDesIndex)
            }
        }
    }

    /**
     * Scales the overlay from 0 to 1 on both axes over 500 ms. When the scale-in ends, playRibbon
     * starts the next step of the chain. The whole sequence is scale (500 ms), one ribbon play,
     * fade (500 ms), then the progress timer.
     */
    fun animateScaleIn() {
        // 缩放动画
        // 缩放动画（X轴）：0 -> 1
        val animatorA = ObjectAnimator.ofFloat(binding.layoutEnterAnimate, "scaleX", 0f, 1f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }

        // 缩放动画（Y轴）：0 -> 1
        val animatorB = ObjectAnimator.ofFloat(binding.layoutEnterAnimate, "scaleY", 0f, 1f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }

        // 动画序列：先缩放，再执行PAG动画
        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The overlay is made visible at the start, so it grows from scale 0 instead
                    // of appearing at full size.
                    binding.layoutEnterAnimate.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    playRibbon()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            play(animatorA).with(animatorB)
        }
        animatorSet.start()
        enterAnimatorSet = animatorSet
    }

    /**
     * Loads colored_ribbon.pag from assets on every call and plays it once (repeat count 1). The
     * play's end calls enterAnimate2.
     */
    private fun playRibbon() {
        (PAGFile.Load(
            resources.assets,
            "colored_ribbon.pag"
        )).apply {
            binding.pagImageView.setComposition(this)
            binding.pagImageView.setRepeatCount(1)
            binding.pagImageView.visibility = View.VISIBLE
            // Removes the previous listener first, so only one listener ever reacts to the play's
            // end.
            binding.pagImageView.removeListener(ribbonListener)
            ribbonListener = object : PAGImageView.PAGImageViewListener {
                override fun onAnimationStart(view: PAGImageView) {

                }

                override fun onAnimationEnd(view: PAGImageView) {
                    enterAnimate2()
                }

                override fun onAnimationCancel(view: PAGImageView) {

                }

                override fun onAnimationRepeat(view: PAGImageView) {
                }

                override fun onAnimationUpdate(view: PAGImageView) {
                }

            }
            binding.pagImageView.addListener(ribbonListener)
            binding.pagImageView.play()
        }
    }

    private var pagerAdapter: HomePagerAdapter? = null

    private val fragments = mutableListOf<Fragment>()
    /**
     * Both guide fragments are assigned in onViewCreated, and resetGuides depends on that having
     * happened.
     */
    private lateinit var dressGuideFragment :DressGuideFragment
    private lateinit var hairstyleGuideFragment :HairstyleGuideFragment
    /**
     * Applies visibility to the arrow and the nine items of the one section chosen by
     * viewModel.expandType. The arrow points up when the section is shown and down otherwise. For
     * example, expandType 2 with VISIBLE shows section2Item1–9 with an up arrow. Values outside
     * 0–3 change nothing.
     */
    private fun setSectionVisibility(visibility: Int) {
        when (viewModel.expandType) {
            0 -> {
                resultLayout.section0Arrow.setImageResource(if (visibility == View.VISIBLE) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                resultLayout.section0Item1.visibility = visibility
                resultLayout.section0Item2.visibility = visibility
                resultLayout.section0Item3.visibility = visibility
                resultLayout.section0Item4.visibility = visibility
                resultLayout.section0Item5.visibility = visibility
                resultLayout.section0Item6.visibility = visibility
                resultLayout.section0Item7.visibility = visibility
                resultLayout.section0Item8.visibility = visibility
                resultLayout.section0Item9.visibility = visibility

            }

            1 -> {
                resultLayout.section1Arrow.setImageResource(if (visibility == View.VISIBLE) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                resultLayout.section1Item1.visibility = visibility
                resultLayout.section1Item2.visibility = visibility
                resultLayout.section1Item3.visibility = visibility
                resultLayout.section1Item4.visibility = visibility
                resultLayout.section1Item5.visibility = visibility
                resultLayout.section1Item6.visibility = visibility
                resultLayout.section1Item7.visibility = visibility
                resultLayout.section1Item8.visibility = visibility
                resultLayout.section1Item9.visibility = visibility
            }

            2 -> {
                resultLayout.section2Arrow.setImageResource(if (visibility == View.VISIBLE) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                resultLayout.section2Item1.visibility = visibility
                resultLayout.section2Item2.visibility = visibility
                resultLayout.section2Item3.visibility = visibility
                resultLayout.section2Item4.visibility = visibility
                resultLayout.section2Item5.visibility = visibility
                resultLayout.section2Item6.visibility = visibility
                resultLayout.section2Item7.visibility = visibility
                resultLayout.section2Item8.visibility = visibility
                resultLayout.section2Item9.visibility = visibility
            }

            3 -> {
                resultLayout.section3Arrow.setImageResource(if (visibility == View.VISIBLE) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                resultLayout.section3Item1.visibility = visibility
                resultLayout.section3Item2.visibility = visibility
                resultLayout.section3Item3.visibility = visibility
                resultLayout.section3Item4.visibility = visibility
                resultLayout.section3Item5.visibility = visibility
                resultLayout.section3Item6.visibility = visibility
                resultLayout.section3Item7.visibility = visibility
                resultLayout.section3Item8.visibility = visibility
                resultLayout.section3Item9.visibility = visibility
            }
        }
    }

    /**
     * Expanding the app bar brings its offset to 0, and the offset listener then hides the bottom
     * bar.
     */
    private fun resetGuides() {
        dressGuideFragment.scrollToTop()
        hairstyleGuideFragment.scrollToTop()
        binding.appBarLayout.setExpanded(true)
    }

    /**
     * Collapses all four sections, then reopens the one stored in viewModel.expandType. A
     * recreated view therefore restores the section that was open before.
     */
    private fun hideAllSections() {
        resultLayout.section0Arrow.setImageResource(R.drawable.ic_arrow_down)
        resultLayout.section0Item1.visibility = View.GONE
        resultLayout.section0Item2.visibility = View.GONE
        resultLayout.section0Item3.visibility = View.GONE
        resultLayout.section0Item4.visibility = View.GONE
        resultLayout.section0Item5.visibility = View.GONE
        resultLayout.section0Item6.visibility = View.GONE
        resultLayout.section0Item7.visibility = View.GONE
        resultLayout.section0Item8.visibility = View.GONE
        resultLayout.section0Item9.visibility = View.GONE

        resultLayout.section1Arrow.setImageResource(R.drawable.ic_arrow_down)
        resultLayout.section1Item1.visibility = View.GONE
        resultLayout.section1Item2.visibility = View.GONE
        resultLayout.section1Item3.visibility = View.GONE
        resultLayout.section1Item4.visibility = View.GONE
        resultLayout.section1Item5.visibility = View.GONE
        resultLayout.section1Item6.visibility = View.GONE
        resultLayout.section1Item7.visibility = View.GONE
        resultLayout.section1Item8.visibility = View.GONE
        resultLayout.section1Item9.visibility = View.GONE

        resultLayout.section2Arrow.setImageResource(R.drawable.ic_arrow_down)
        resultLayout.section2Item1.visibility = View.GONE
        resultLayout.section2Item2.visibility = View.GONE
        resultLayout.section2Item3.visibility = View.GONE
        resultLayout.section2Item4.visibility = View.GONE
        resultLayout.section2Item5.visibility = View.GONE
        resultLayout.section2Item6.visibility = View.GONE
        resultLayout.section2Item7.visibility = View.GONE
        resultLayout.section2Item8.visibility = View.GONE
        resultLayout.section2Item9.visibility = View.GONE

        resultLayout.section3Arrow.setImageResource(R.drawable.ic_arrow_down)
        resultLayout.section3Item1.visibility = View.GONE
        resultLayout.section3Item2.visibility = View.GONE
        resultLayout.section3Item3.visibility = View.GONE
        resultLayout.section3Item4.visibility = View.GONE
        resultLayout.section3Item5.visibility = View.GONE
        resultLayout.section3Item6.visibility = View.GONE
        resultLayout.section3Item7.visibility = View.GONE
        resultLayout.section3Item8.visibility = View.GONE
        resultLayout.section3Item9.visibility = View.GONE
        setSectionVisibility(View.VISIBLE)
    }

    private fun showBottomBar() {
        // pageSize stores the to-top button's visibility in the view model, so onViewCreated can
        // restore it on a new view.
        viewModel.pageSize = View.VISIBLE
        binding.imgToTop.visibility = View.VISIBLE
    }

    private fun hideBottomBar() {
        viewModel.pageSize = View.GONE
        binding.imgToTop.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so the view model always holds the current navigation arguments.
        viewModel.args = navArgs
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root is not attached to the container here.
        binding = AnalyseResultBinding.inflate(inflater)
        resultLayout = ResultLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.cancelDelayJob()
        collectJob?.cancel()
        enterAnimatorSet?.cancel()
        exitAnimatorSet?.cancel()
        binding.pagImageView.removeListener(ribbonListener)
        binding.pagImageView.pause()
        timer?.cancel()
        // Cleared so that autoBack on a later view stays inactive until the flag is set again.
        FeatureFlags.inActive = false
    }

    override fun onPause() {
        super.onPause()
        // Stops the idle countdown once the screen leaves the foreground.
        autoBackJob?.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any touch event delivered to this listener cancels the idle countdown. Returning false
        // leaves the event unconsumed.
        binding.layoutTouch.setOnTouchListener { _: View, _: MotionEvent ->
            AppLogger.log("FaceAnalyseResultFragment", "rootLayout touch")
            autoBackJob?.cancel()
            return@setOnTouchListener false
        }

        val analyseAdapter =
            MultiTypeAnalyseAdapter(listOf("灵魂宠物", "ai绘图"))
        resultLayout.topPager.adapter = analyseAdapter
        analyseAdapter.addOnItemChildClickListener(R.id.iv_left) { _, _, _ ->
            resultLayout.topPager.currentItem = 1
        }
        analyseAdapter.addOnItemChildClickListener(R.id.iv_right) { _, _, _ ->
            resultLayout.topPager.currentItem = 0
        }
        // Clears the idle flag before navigating, so autoBack stays disarmed for this navigation.
        analyseAdapter.addOnItemChildClickListener(R.id.view_1) { _, _, _ ->
            FeatureFlags.inActive = false
            FaceAnalyseStartFragment.countdownType = "1"
            findNavController().navigate(
                AnalyseResultDirections.toAnalyseStart()
            )
        }
        // view_2 and view_3 both open the editor with FaceFunction(1, ""). Only type 6 (view_4)
        // gets a GraphicsStyle, which openEditor looks up from "auto".
        analyseAdapter.addOnItemChildClickListener(R.id.view_2) { _, _, _ ->
            openEditor(
                FaceFunction(
                    1,
                    ""
                )
            )
        }
        analyseAdapter.addOnItemChildClickListener(R.id.view_3) { _, _, _ ->
            openEditor(
                FaceFunction(
                    1,
                    ""
                )
            )
        }
        analyseAdapter.addOnItemChildClickListener(R.id.view_4) { _, _, _ ->
            openEditor(
                FaceFunction(
                    6,
                    "auto"
                )
            )
        }
        resultLayout.topPager.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // The guide animation plays only while page 0 is shown and pauses on any other
                // page.
                if(position ==0){
                    resultLayout.guideAnim.playGuide()
                }else{
                   resultLayout.guideAnim.pauseGuide()
                }
            }
        })

        // FragmentStateAdapter 以 "f" + itemId 作为子 Fragment 的 tag
        val fragment1 = childFragmentManager.findFragmentByTag("f" + 1051048085L)
        // Reuses a guide fragment that the child manager restored under its adapter tag. A new one
        // is created only when no fragment has that tag. A fragment of another type under the tag
        // makes the as-cast throw.
        if (fragment1 == null) {
            val fragment = DressGuideFragment()
            val bundle = Bundle()
            bundle.putString("tag", "DressGuideFragment")
            fragment.arguments = bundle
            dressGuideFragment = fragment
        } else {
            dressGuideFragment = fragment1 as DressGuideFragment
        }
        val fragment2 = childFragmentManager.findFragmentByTag("f" + -103262531L)
        if (fragment2 == null) {
            val fragment = HairstyleGuideFragment()
            val bundle = Bundle()
            bundle.putString("tag", "HairstyleGuideFragment")
            fragment.arguments = bundle
            hairstyleGuideFragment = fragment
        } else {
            hairstyleGuideFragment = fragment2 as HairstyleGuideFragment
        }

        // Cleared first, so the list holds exactly the two guides even when onViewCreated runs
        // again on the same instance.
        fragments.clear()
        fragments.add(dressGuideFragment)
        fragments.add(hairstyleGuideFragment)

        pagerAdapter = HomePagerAdapter(childFragmentManager, lifecycle)
        pagerAdapter!!.fragments = fragments
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.dress_guide)
                }

                1 -> {
                    tab.text = getString(R.string.hairstyle_guide)
                }
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(RecommendTabListener())
        // Sends recommend_tab_show once per position for the life of the view model, keyed in
        // selectedUrls. Position 0 reports "2" and any other position reports "3". For example,
        // swiping 0→1→0 sends two events, not three.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (viewModel.selectedUrls.contains("recommend_tab_show_$position")) {
                    return
                }
                viewModel.selectedUrls.add("recommend_tab_show_$position")
                Analytics.track(
                    AnalyticsEvent(
                        position = when (position) {
                            0 -> "2"
                            else -> "3"
                        },
                        event = "recommend_tab_show"
                    )
                )
            }
        })
        collectJob = lifecycleScope.launch {
            viewModel.looksTypeResultF.collect(LooksTypeCollector(this@FaceAnalyseResultFragment))
        }
        resultLayout.backButton.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                handleBack()
            }
        })

        resultLayout.expand0.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                handleExpand(0)
            }
        })

        resultLayout.expand1.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                handleExpand(1)
            }
        })

        resultLayout.expand2.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                handleExpand(2)
            }
        })

        resultLayout.expand3.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                handleExpand(3)
            }
        })
        // Tracks the app bar state in viewModel.selectedIndex: 0 means expanded, 1 collapsed and
        // -1 in between. The bottom bar changes only on a transition into an end state. Passing
        // through the middle sets -1, so the next arrival at either end always counts. Offset 0 is
        // tested first, so a bar with a totalScrollRange of 0 counts as expanded.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, offset ->
            when {
                // 完全展开
                offset == 0 -> {
                    // 处理展开状态

                    if (viewModel.selectedIndex != 0) {
                        hideBottomBar()
                    }
                    viewModel.selectedIndex = 0

                }
                // 完全折叠
                abs(offset) >= appBarLayout.totalScrollRange -> {
                    // 处理折叠状态
                    if (viewModel.selectedIndex != 1) {
                        showBottomBar()
                    }

                    viewModel.selectedIndex = 1
                }

                else -> {
                    // 处理中间状态
                    viewModel.selectedIndex = -1
                }
            }
        }
        binding.imgToTop.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                resetGuides()
            }
        })
        // Restores the to-top visibility and the open section from the view model, then arms the
        // idle back countdown.
        viewModel.getAnalyseResult()
        binding.imgToTop.visibility = viewModel.pageSize
        hideAllSections()
        autoBack()
    }

    /**
     * Tapping the section that is already open does nothing, so at most one section is open at a
     * time. Otherwise the old section is hidden, expandType is switched and the new one is shown.
     * Analytics position is expandType + 1, and any value of 3 or more reports "4".
     */
    private fun handleExpand(expandType: Int) {
        AppLogger.log(
            "FaceAnalyseResultFragment",
            "handleExpand expandType = $expandType ; viewModel.expandType = ${viewModel.expandType}"
        )
        if (expandType == viewModel.expandType) {
            return
        }
        setSectionVisibility(View.GONE)
        viewModel.expandType = expandType
        setSectionVisibility(View.VISIBLE)
        Analytics.track(
            AnalyticsEvent(
                position = when (expandType) {
                    0 -> "1"
                    1 -> "2"
                    2 -> "3"
                    else -> "4"
                },
                event = "five_sense_click"
            )
        )
    }

    private fun openEditor(faceFunction: FaceFunction) {
        // A style is looked up only for type 6 and only when the function's style is non-null.
        // Every other case passes null.
        val graphicsStyle = if (faceFunction.type == 6) {
            faceFunction.style?.let { GraphicsStyle.findByDes(it) }
        } else {
            null
        }
        // editorOpened is set only when analyseInput is non-null and navigation was actually
        // attempted.
        analyseInput?.let {
            navigateToEdit(Uri.fromFile(File(it.imgPath)), faceFunction, graphicsStyle)
            FeatureFlags.editorOpened = true
        }
    }

    fun navigateToSave(saveToAlbumData: SaveToAlbumData) {
        findNavController().navigate(AnalyseResultDirections.toSaveToAlbum(saveToAlbumData))
    }

    private fun navigateToEdit(
        saveImageUri: Uri,
        faceFunction: FaceFunction,
        style: GraphicsStyle?
    ) {
        val direction = AnalyseResultDirections.toImageProcessing(
            saveImageUri,
            null,
            faceFunction,
            style
        )
        findNavController().navigate(direction)
    }

    /**
     * Toggles the description between fully expanded and a two-line end-ellipsized form. It tests
     * the ellipsis count of the last line, so the TextView must already be laid out (layout
     * non-null). Text that was truncated is expanded and reports "1". Any other state, including
     * text that fits without truncation, is collapsed to two lines and reports "2".
     */
    fun updateDescription() {
        val ellipseCount =
            resultLayout.description.layout.getEllipsisCount(resultLayout.description.lineCount - 1)
        val event: String
        if (ellipseCount > 0) {
            resultLayout.description.ellipsize = null
            resultLayout.description.setSingleLine(false)
            resultLayout.descArrow.setImageResource(R.drawable.ic_arrow_up)
            event = "1"
        } else {

            resultLayout.description.ellipsize = TextUtils.TruncateAt.END
            resultLayout.description.maxLines = 2
            resultLayout.descArrow.setImageResource(R.drawable.ic_arrow_down)
            event = "2"
        }
        Analytics.track(AnalyticsEvent(position = event, event = "looks_analysis_click"))
    }
}
