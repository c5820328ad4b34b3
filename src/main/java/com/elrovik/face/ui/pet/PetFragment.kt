/*
 * Drives the pet screen: it shows an animated pet, a three-level prop pack, a daily gold countdown
 * and ad-driven prop rewards. Navigation args go into PetViewModel in onAttach; onViewCreated
 * wires the views and starts collecting PetApi.observePetGoods into PetStateCollector. Those
 * helpers push data back through the companion accessors, such as the PAG file list, level-2
 * groups and a pending prop. PetViewModel.level holds the pack state shared by showPetHome,
 * showLevel2Packs and showLevel3Packs, and resumePetState steps it back one level. PAG listeners
 * chain the animations: the idle pet animation, the status bubble, prop-use and level-up
 * animations.
 */
package com.elrovik.face.ui.pet

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.loader.BannerAdLoader
import app.data.analyse.DailyCountDown
import app.data.analyse.PropEntity
import app.data.analyse.SignInEntity
import app.databinding.FragmentPetBinding2
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.data.pet.PetProgressHelper
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.PackPropLevel3ItemBean
import com.elrovik.face.ui.PropGroupBean
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.dialog.AnimalLoadingDialog
import com.elrovik.face.ui.dialog.NamePetDialog
import com.elrovik.face.ui.dialog.PetGuideDialog
import com.elrovik.face.ui.store.GoldStoreFragment
import com.elrovik.face.ui.store.PropStoreFragment
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView
import java.util.concurrent.TimeUnit

/**
 * Back press always leaves for the pet selection screen, whatever pack level is open; the pack's
 * own back button uses resumePetState instead.
 */
class PetFragment : BackPressFragment() {

    /**
     * Horizontal gaps for the pack lists: 2dp between neighbours and 24dp at the outer ends of the
     * level-2 list.
     */
    private val itemSpacingSmall = AndroidUtils.dp2px(2f)
    private val itemSpacingLarge = AndroidUtils.dp2px(24f)
    lateinit var binding: FragmentPetBinding2
    val navArgs: PetFragmentArgs by navArgs()
    private val viewModel: PetViewModel by viewModels()
    /**
     * Collection of the pet's goods; it is cancelled in onDestroyView.
     */
    private var dataJob: Job? = null
    /**
     * Idle pet animations that pickRandomPag draws from; set from outside through setPagFiles, and
     * null or empty means no next animation is chosen.
     */
    private var pagFiles: List<PAGFile>? = null
    /**
     * Loaded in onAttach, so it exists before onViewCreated assigns it to the pack bubble view.
     */
    private lateinit var packBubblePAGFle: PAGFile
    private var dialog: NamePetDialog? = null
    /**
     * Level-2 group list delivered through setPackLevel2Items; while it is null, showLevel2Packs
     * cannot fill the list.
     */
    private var packLevel2Items: List<PropGroupBean>? = null
    /**
     * The running countdown ticker; at most one is kept, because startCountDown cancels the
     * previous one and onPause cancels it too.
     */
    private var countDownJob: Job? = null
    /**
     * Analytics tag for how the player reached the props: 1 from the pack button, 2 from tapping
     * the pet or its bubble; null until one of them is tapped.
     */
    private var interactiveType: Int? = null
    private lateinit var packLevel2Adapter: PropGroupAdapter
    private lateinit var packLevel3Adapter: PackPropLevel3Adapter
    /**
     * Resume timestamp, used by onPause to log the stay length in whole seconds.
     */
    private var stayStartTime = 0L
    /**
     * Renames the generated setter on the JVM, because the explicit setFirstBackExp function below
     * would otherwise clash with it.
     */
    @set:JvmName("assignFirstBackExp")
    var firstBackExp = 0

    /**
     * Runs before any view exists. The view model needs the pet args and the bubble files before
     * the data flow starts, and the saved pet ID records which pet was opened last.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.petArgs = navArgs
        SpUtils.putLong2(
            "SELECTED_PET_ID",
            navArgs.petId
        )
        packBubblePAGFle =
            PAGFile.Load(resources.assets, "prop_pack_bubble.pag")
        viewModel.loadBubbleFiles(resources.assets)
    }

    /**
     * Back press always goes to the pet selection screen, whatever pack level is open.
     */
    override fun onBackPressed() {
        navigateHome()
    }

    fun logLeadClick() {
        AnalyticsUtil.logEvent(
            "1",
            "petpage_lead_click"
        )
    }

    /**
     * Picks a uniformly random idle animation and records its path in the view model, so later
     * code can read the current choice. It returns null when no files have arrived yet.
     */
    private fun pickRandomPag(): PAGFile? {
        // Copies the mutable property to a local so the null and empty check smart-casts and
        // cannot change between the check and the indexing.
        val pagFiles = pagFiles
        if (pagFiles.isNullOrEmpty()) {
            return null
        }
        val index = pagFiles.indices.random()
        val pagFile = pagFiles[index]
        viewModel.selectPag(pagFile.path())
        return pagFile
    }

    /**
     * Loops the idle pet. Each play start re-arms the halfway trigger; halfway through, the status
     * bubble is shown; at the end, another random animation is started. The pet keeps cycling
     * through random animations until it is paused or replaced.
     */
    private val pagViewListener = object : PAGView.PAGViewListener {
        override fun onAnimationStart(view: PAGView?) {
            // Resets the flag so that every new play shows the status bubble again at its halfway
            // point.
            propTriggered = false
        }

        // The bubble belongs to the animation that just ended, so it is hidden before the next
        // random animation begins.
        override fun onAnimationEnd(view: PAGView?) {
            binding.pagViewPetStatusBubble.pause()
            binding.pagViewPetStatusBubble.visibility = View.GONE
            val pag = pickRandomPag()
            if (pag != null) {
                // The view changes are dispatched to the main dispatcher instead of running inside
                // the listener callback.
                lifecycleScope.launch(Dispatchers.Main) {
                    afterPagEnd(pag)
                }
            }
        }

        override fun onAnimationCancel(view: PAGView?) {
        }

        override fun onAnimationRepeat(view: PAGView?) {
        }

        override fun onAnimationUpdate(view: PAGView?) {
            // Halfway through the pet animation the status bubble appears once
            if (view?.progress!! >= 0.5 && !propTriggered) {
                // Set before launching, so the frames that follow (progress 0.51, 0.52 and so on)
                // fail the check and the bubble starts only once per play.
                propTriggered = true
                val pag = viewModel.currentPag
                if (pag != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        afterPagProgress(pag)
                    }
                }
            }
        }
    }

    /**
     * Pack back button: level 2 returns to the pet home (level 1) and level 3 returns to the
     * level-2 groups. At level 1 nothing changes.
     */
    private fun resumePetState() {
        when (viewModel.level) {
            1 -> {}
            2 -> showPetHome()
            3 -> showLevel2Packs()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPetBinding2.inflate(inflater)
        return binding.root
    }

    /**
     * Restarts what onPause stopped. The guide shows at most once per install, the stay timer
     * restarts, the pack bubble resumes only at level 1, and the countdown is recomputed from the
     * stored start time.
     */
    override fun onResume() {
        super.onResume()
        showPetGuide()
        stayStartTime = System.currentTimeMillis()
        when (viewModel.level) {
            1 -> {
                if (binding.pagViewPackBubble.isPlaying.not()) {
                    binding.pagViewPackBubble.play()
                }
            }
            2 -> {}
            3 -> {}
        }
        checkCountDown()
        // A prop handed over while the fragment was away, through setPendingProp, is used now and
        // cleared, so it cannot be used twice. Using it replaces the idle animation restart.
        val pendingProp = this.pendingProp
        if (pendingProp == null) {
            if (binding.pagViewPet.isPlaying.not()) {
                // A hidden pet view means a prop animation owns the screen, so the idle animation
                // is restarted from zero only when the pet is visible.
                if (binding.pagViewPet.visibility == View.VISIBLE) {
                    binding.pagViewPet.progress = 0.0
                    binding.pagViewPet.play()
                }
            }
        } else {
            useProp(pendingProp)
            this.pendingProp = null
        }
    }

    /**
     * Pauses every looping animation and cancels the countdown ticker, since onResume restarts
     * both.
     */
    override fun onPause() {
        super.onPause()
        if (binding.pagViewPet.isPlaying) {
            binding.pagViewPet.pause()
        }
        if (binding.pagViewPackBubble.isPlaying) {
            binding.pagViewPackBubble.pause()
        }
        if (binding.pagViewPetStatusBubble.isPlaying) {
            binding.pagViewPetStatusBubble.pause()
        }
        if (binding.pagViewCountdownCompleted.isPlaying) {
            binding.pagViewCountdownCompleted.pause()
        }
        countDownJob?.cancel()
        // Stay length in seconds, truncated: 90,500 ms logs "90".
        AnalyticsUtil.logEvent(
            ((System.currentTimeMillis() - stayStartTime) / 1000).toString(),
            "pet_stay_length"
        )
        stayStartTime = 0L
        // The first-back experience value is logged once per install; the flag defaults to true
        // and is set false after the first log.
        if (SpUtils.getBooleanWithDefault("is_one_exp", true)) {
            AnalyticsUtil.logEvent(
                firstBackExp.toString(),
                "firstback_exp"
            )
            SpUtils.putBoolean2("is_one_exp", false)
        }
    }

    /**
     * Guards showAd against a second request while an ad is loading or showing, for example from a
     * double tap.
     */
    private var adShowing = false
    private var adLoadingDialog: AnimalLoadingDialog? = null

    private fun hideAdLoading() {
        adShowing = false
        adLoadingDialog?.dismiss()
    }

    /**
     * Shows a loading dialog and asks BannerAdLoader for an ad. A reward grants the prop, and a
     * failed impression or a close with a non-zero code shows a toast. Every outcome except the
     * reward ends with hideAdLoading, which clears the guard.
     */
    private fun showAd(propType: Int) {
        if (adShowing) return
        adShowing = true
        // Dismisses any dialog left from an earlier request before a new one replaces the
        // reference.
        adLoadingDialog?.dismiss()
        adLoadingDialog = AnimalLoadingDialog.Builder(requireContext()).build()
        adLoadingDialog?.show()
        BannerAdLoader.loadAd(
            requireActivity(),
            binding.layoutGold,
            object : AdBehavior.Adapter() {
                override fun onImpressionFail() {
                    hideAdLoading()
                    showAdLoadFailed()
                }

                // The prop is granted as soon as the reward is earned; the close callback then
                // only clears the loading state.
                override fun onEarnedReward() {
                    AppLogger.log("PetFragment", "onEarnedReward")
                    obtainProp(propType)
                }

                override fun onClosed(errorCode: Int) {
                    hideAdLoading()
                    if (errorCode != 0) {
                        showAdLoadFailed()
                    }
                }
            }
        ) { errorCode ->
            when (errorCode) {
                -1000 -> {
                    // For error code -1000 the prop can still be obtained, but only through the
                    // hourly limit in tryObtainPropFrom.
                    hideAdLoading()
                    tryObtainPropFrom(propType)
                }
            }
        }
    }

    private fun showAdLoadFailed() {
        Toast.makeText(
            requireContext(),
            R.string.ad_load_failed,
            Toast.LENGTH_SHORT
        ).show()
    }

    // The prop can be obtained this way at most once an hour
    private fun tryObtainPropFrom(propType: Int) {
        // Time of the last prop obtained this way, with 0 when none is stored, so the first
        // attempt is always allowed.
        val key = "AD_PROP_GET_TIME_MILL"
        val lastGetTime = SpUtils.getLong2(key, 0L)
        val now = System.currentTimeMillis()
        // Elapsed time since the last grant; a grant writes now back before obtaining the prop.
        val gap = now - lastGetTime
        val target = TimeUnit.HOURS.toMillis(1)
        if (gap >= target) {
            AppLogger.log("PetFragment", "obtainProp")
            SpUtils.putLong2(key, now)
            obtainProp(propType)
        } else {
            // Remaining wait. With last = 10:00 and now = 10:40, ms is 20 minutes, so the toast
            // says 20 minutes. With 45 s left, minute truncates to 0 and the seconds branch shows
            // 45.
            val ms = target - gap
            val minute = ms / TimeUnit.MINUTES.toMillis(1)
            if (minute > 0) {
                Toast.makeText(
                    requireContext(),
                    String.format(
                        getString(R.string.enable_after_min_),
                        minute
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Used only when less than a whole minute remains.
                val restSec = TimeUnit.MILLISECONDS.toSeconds(ms)
                Toast.makeText(
                    requireContext(),
                    String.format(
                        getString(R.string.enable_after_sec_),
                        restSec
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Restarts the status bubble from frame zero with the given composition; its repeat count was
     * set to loop in onViewCreated.
     */
    private fun afterPagProgress(pagFile: PAGFile) {
        binding.pagViewPetStatusBubble.composition = pagFile
        binding.pagViewPetStatusBubble.setProgress(0.0)
        binding.pagViewPetStatusBubble.visibility = View.VISIBLE
        binding.pagViewPetStatusBubble.play()
    }

    /**
     * Swaps the next idle animation into the pet view and plays it from the start, which fires
     * pagViewListener's start callback again.
     */
    private fun afterPagEnd(pagFile: PAGFile) {
        binding.pagViewPet.composition = pagFile
        binding.pagViewPet.setProgress(0.0)
        binding.pagViewPet.play()
    }

    /**
     * Marked volatile so that a change made by one listener callback is visible to the others,
     * whichever thread runs them.
     */
    @Volatile
    private var propTriggered = false

    /**
     * Shows the add-gold animation view only while it plays.
     */
    private val goldAddingListener = object : PAGView.PAGViewListener {
        override fun onAnimationStart(view: PAGView?) {
            binding.pagViewAddGold.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(view: PAGView?) {
            binding.pagViewAddGold.visibility = View.GONE
        }

        override fun onAnimationCancel(view: PAGView?) {}
        override fun onAnimationRepeat(view: PAGView?) {}
        override fun onAnimationUpdate(view: PAGView?) {

        }
    }

    /**
     * Wires the animation views, the click handlers and both pack lists, then starts the data
     * flow. The listener and adapters are set up before collection begins, because the collector
     * works on this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagViewPet.addListener(pagViewListener)
        binding.pagViewPackBubble.composition = packBubblePAGFle
        // Both bubbles loop continuously until paused or stopped.
        binding.pagViewPackBubble.repeatCount = -1
        binding.pagViewPetStatusBubble.repeatCount = -1

        // Tapping the status bubble or the pet does the same thing: it advances the bubble type in
        // the view model and opens level 3 for it, with interactive type 2.
        binding.pagViewPetStatusBubble.setOnClickListener {
            viewModel.updateBubbleType()
            showLevel3Packs()
            AnalyticsUtil.logEvent(
                "2",
                "pet_page_click",
                "2"
            )
            interactiveType = 2
            AnalyticsUtil.logEvent(
                viewModel.bubbleType.toString(),
                "pet_interactive_click",
                interactiveType.toString()
            )
        }
        binding.pagViewAddGold.addListener(goldAddingListener)
        binding.viewPet.setOnClickListener {
            viewModel.updateBubbleType()
            showLevel3Packs()
            AnalyticsUtil.logEvent(
                "2",
                "pet_page_click",
                "2"
            )
            interactiveType = 2
            AnalyticsUtil.logEvent(
                viewModel.bubbleType.toString(),
                "pet_interactive_click",
                interactiveType.toString()
            )
        }
        // The change button leaves for pet selection. The first-back experience log here uses the
        // same once-per-install flag as onPause, so whichever runs first logs it.
        binding.viewChange.setOnClickListener {
            navigateHome()
            AnalyticsUtil.logEvent(
                "1",
                "pet_page_click",
                "2"
            )
            AnalyticsUtil.logEvent(
                event = "pet_home_back",
                extra = viewModel.petWithProp.pet.level.toString()
            )
            val key = "is_one_exp"
            if (SpUtils.getBooleanWithDefault(key, true)) {
                AnalyticsUtil.logEvent(
                    firstBackExp.toString(),
                    "firstback_exp"
                )
                SpUtils.putBoolean2(key, false)
            }

        }
        binding.imgEditName.setOnClickListener { toRenamePet() }
        // The gold area opens the gold store and also serves as the container handed to
        // BannerAdLoader in showAd.
        binding.layoutGold.setOnClickListener {
            AnalyticsUtil.logEvent(
                event = "coin_shop_show",
                from = "2"
            )
            AnalyticsUtil.logEvent(
                "7",
                "pet_page_click",
                "2"
            )
            openGoldStore()
        }
        // Marks the entry as coming from the pack button before opening level 2.
        binding.imgPack.setOnClickListener {
            interactiveType = 1
            showLevel2Packs()
        }
        binding.imgPackBack.setOnClickListener { resumePetState() }
        binding.imgTiming.setOnClickListener {
            onCountDownInfoClick()
        }
        binding.imgShop.setOnClickListener {
            openPropStore(false)
        }

        // A tap on a locked group only shows a toast. An unlocked group's status becomes the
        // bubble type that showLevel3Packs lists props for. Both cases are logged with the group
        // status.
        packLevel2Adapter = PropGroupAdapter()
        packLevel2Adapter.setOnItemClick {
            if (it.lock) {
                Toast.makeText(
                    requireContext(),
                    R.string.low_level,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                viewModel.bubbleType = it.status
                showLevel3Packs()
            }
            AnalyticsUtil.logEvent(
                it.status.toString(),
                "pet_interactive_click",
                interactiveType.toString()
            )
        }
        binding.rvPack2.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        // Gives the first and last items the large gap on their outer side. With five items, item
        // 0 gets 24dp left and 2dp right, item 4 gets 2dp left and 24dp right, and items 1 to 3
        // get 2dp on each side.
        binding.rvPack2.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // This can be NO_POSITION (-1) for a view being removed, and then it falls to
                    // the else branch.
                    val position = parent.getChildAdapterPosition(view)
                    when {
                        position == 0 -> {
                            outRect.left = itemSpacingLarge
                            outRect.right = itemSpacingSmall
                        }

                        // With a single item, position 0 matches first, so that item gets the
                        // large gap only on its left.
                        position == packLevel2Adapter.itemCount - 1 -> {
                            outRect.left = itemSpacingSmall
                            outRect.right = itemSpacingLarge
                        }

                        else -> {
                            outRect.left = itemSpacingSmall
                            outRect.right = itemSpacingSmall
                        }
                    }
                }
            }
        )
        binding.rvPack2.adapter = packLevel2Adapter
        packLevel3Adapter = PackPropLevel3Adapter()
        // A level-3 tap either uses an owned prop or goes down the ad or store path;
        // handlePropResult decides.
        packLevel3Adapter.setItemClickListener { handlePropResult(it) }
        binding.rvPack3.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        binding.rvPack3.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.left = itemSpacingSmall
                    outRect.right = itemSpacingSmall
                }
            }
        )
        binding.rvPack3.adapter = packLevel3Adapter

        // Goods are read on the IO dispatcher and collected on the main thread. lifecycleScope
        // lives as long as the fragment rather than its view, so onDestroyView cancels this job
        // explicitly.
        dataJob = lifecycleScope.launch {
            PetApi.observePetGoods(navArgs.petId)
                .flowOn(Dispatchers.IO)
                .collect(PetStateCollector(this@PetFragment, this))
        }
        // pageSource is a companion value set by whoever opens this page; it is logged as the page
        // origin.
        AnalyticsUtil.logEvent(
            event = "pet_page_show",
            from = pageSource
        )
    }

    /**
     * Releases each PAG view: listeners that capture the fragment are removed, playback is stopped
     * and cached frames are freed. The rename dialog is dismissed so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.pagViewPet.removeListener(pagViewListener)
        binding.pagViewPet.stop()
        binding.pagViewPet.freeCache()
        dataJob?.cancel()
        binding.pagViewPackBubble.stop()
        binding.pagViewPackBubble.freeCache()
        dialog?.dismiss()
        binding.pagViewLevelUp.stop()
        binding.pagViewLevelUp.freeCache()
        binding.pagViewPropUse.stop()
        binding.pagViewPropUse.freeCache()
        binding.pagViewPetStatusBubble.stop()
        binding.pagViewPetStatusBubble.freeCache()
        binding.pagViewCountdownCompleted.stop()
        binding.pagViewCountdownCompleted.freeCache()
        binding.pagViewAddGold.removeListener(goldAddingListener)
        binding.pagViewAddGold.stop()
        binding.pagViewAddGold.freeCache()
    }

    /**
     * show level 1 pack page
     */
    private fun showPetHome() {
        binding.pagViewPackBubble.visibility = View.VISIBLE
        // Level 1 hides both prop lists and restarts the looping pack bubble, which levels 2 and 3
        // pause.
        viewModel.level = 1
        binding.rvPack2.visibility = View.GONE
        binding.imgPackBack.visibility = View.GONE
        binding.rvPack3.visibility = View.GONE
        binding.imgLeftMore.visibility = View.GONE
        binding.imgRightMore.visibility = View.GONE
        binding.imgPack.visibility = View.VISIBLE
        binding.pagViewPackBubble.play()
    }

    /**
     * show level 2 pack page
     */
    private fun showLevel2Packs() {
        // The bubble is paused and hidden, and the level set to 2, even when no group list has
        // arrived yet; in that case the list views keep their previous visibility.
        if (binding.pagViewPackBubble.isPlaying) {
            binding.pagViewPackBubble.pause()
        }
        binding.pagViewPackBubble.visibility = View.GONE
        viewModel.level = 2
        packLevel2Items?.let { packLevel2Items ->
            binding.imgPack.visibility = View.GONE
            binding.imgPackBack.visibility = View.VISIBLE
            binding.rvPack2.visibility = View.VISIBLE
            binding.imgLeftMore.visibility = View.VISIBLE
            binding.imgRightMore.visibility = View.VISIBLE
            binding.rvPack3.visibility = View.GONE
            // Assigns the whole list and redraws everything; the list is replaced as a whole, not
            // diffed.
            packLevel2Adapter.items = packLevel2Items
            packLevel2Adapter.notifyDataSetChanged()
        }
    }

    /**
     * show level 3 pack page
     */
    private fun showLevel3Packs() {
        // Lists the props for the current bubble type from the pet's held props.
        binding.pagViewPackBubble.visibility = View.GONE
        if (binding.pagViewPackBubble.isPlaying) {
            binding.pagViewPackBubble.pause()
        }
        viewModel.level = 3
        binding.imgPack.visibility = View.GONE
        binding.imgPackBack.visibility = View.VISIBLE
        binding.rvPack2.visibility = View.GONE
        binding.imgLeftMore.visibility = View.GONE
        binding.imgRightMore.visibility = View.GONE
        binding.rvPack3.visibility = View.VISIBLE
        // Converts each entry into an adapter item; ownProps is copied into a new mutable list
        // rather than shared with the helper's result.
        packLevel3Adapter.items = FaceDataHelper.buildPropTypeList(
                viewModel.bubbleType,
                viewModel.petWithProp.props
            ).map { PackPropLevel3ItemBean(it.imgResId, it.type, it.status, it.ownProps.toMutableList()) }
        packLevel3Adapter.notifyDataSetChanged()
    }

    private fun showPetGuide() {
        // The flag is cleared before the guide is built, so the guide never shows again even if it
        // is closed at once or the app dies while it is open.
        val petGuideKey = "PET_GUIDE_ENABLE"
        if (SpUtils.getBooleanWithDefault(
                petGuideKey,
                true
            )
        ) {
            SpUtils.putBoolean2(petGuideKey, false)
            PetGuideDialog.PetGuideBuilder(requireContext())
                .setOnClickListener(
                    object : PetGuideDialog.PetGuideListener {
                        override fun onShow() {
                            AnalyticsUtil.logEvent(
                                "1",
                                "pet_lead_show"
                            )
                            AnalyticsUtil.logEvent(
                                event = "petpage_lead_show"
                            )
                        }

                        override fun onSkip(step: Int) {
                            AnalyticsUtil.logEvent(
                                step.toString(),
                                "pet_lead_skip"
                            )
                        }

                        // The prop step opens the level-2 list so the guide has the groups on
                        // screen to point at.
                        override fun onPropStep() {
                            showLevel2Packs()
                            AnalyticsUtil.logEvent(
                                "3",
                                "pet_lead_show"
                            )
                            logLeadClick()
                        }

                        override fun onPackStep() {
                            AnalyticsUtil.logEvent(
                                "2",
                                "pet_lead_show"
                            )
                            logLeadClick()
                        }

                        override fun onGoldStep() {
                            AnalyticsUtil.logEvent(
                                "4",
                                "pet_lead_show"
                            )
                            logLeadClick()
                        }

                        override fun onFinish() {
                            AnalyticsUtil.logEvent(
                                event = "petpage_lead_finish"
                            )
                            logLeadClick()
                        }
                    }
                ).build()
                .show()
        }
    }

    /**
     * Loads the stored countdown off the main thread. If its full duration has passed, the claim
     * state is shown; otherwise the remaining time is ticked down.
     */
    private fun checkCountDown() {
        lifecycleScope.launch {
            val dailyCountDown =
                withContext(Dispatchers.IO) {
                    loadDailyCountDown()
                }
            val current = System.currentTimeMillis()
            // Example: started at 10:00 with 3 minutes; at 10:02, 2 minutes have elapsed, which is
            // less than 3, so the countdown continues. At 10:03 or later the reward is shown.
            if (current - dailyCountDown.startTimeMill >= dailyCountDown.countDownTimeMill) {
                showCountDownComplete()
            } else {
                startCountDown(dailyCountDown)
            }
        }
    }

    private fun startCountDown(dailyCountDown: DailyCountDown) {
        // Remaining whole seconds, truncated: 10:00 + 3 min − 10:02:00.5 gives 59,500 ms, so 59.
        val countDownSeconds =
            (dailyCountDown.startTimeMill + dailyCountDown.countDownTimeMill - System.currentTimeMillis()) / 1000
        // Cancels any earlier ticker so two loops never update the same text views.
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            CountDownLoop(countDownSeconds, this@PetFragment).run()
        }
    }

    /**
     * Claims the countdown reward and schedules the next countdown. The steps run in order, all in
     * one coroutine: start the gold animation, grant the reward, read the old countdown, then
     * store and start the longer one.
     */
    private fun receiveCountDownReward() {
        lifecycleScope.launch {
            // The claim image is hidden first so it cannot be tapped again while this claim is
            // being processed.
            binding.imgCountdownCompleted.visibility = View.GONE
            binding.pagViewAddGold.setProgress(0.0)
            binding.pagViewAddGold.composition =
                PAGFile.Load(resources.assets, "gold_adding_1.pag")
            binding.pagViewAddGold.play()
            withContext(Dispatchers.IO) {
                grantCountDownReward()
            }
            val dailyCountDown = withContext(Dispatchers.IO) {
                loadDailyCountDown()
            }
            val now = System.currentTimeMillis()
            // Each reward claimed on the same day lengthens the next count down
            val newCountDown =
                if (DateUtils.isSameDay(dailyCountDown.startTimeMill, now)) {
                    // Same-day chain: 3 → 5 → 10 → 20 minutes, and any other stored length, 20 or
                    // 30 included, becomes 30. For example, a 5-minute countdown started earlier
                    // today is replaced by a 10-minute one starting now.
                    when (dailyCountDown.countDownTimeMill) {
                        TimeUnit.MINUTES.toMillis(3) ->
                            DailyCountDown(
                                TimeUnit.MINUTES.toMillis(5),
                                now
                            )

                        TimeUnit.MINUTES.toMillis(5) ->
                            DailyCountDown(
                                TimeUnit.MINUTES.toMillis(10),
                                now
                            )

                        TimeUnit.MINUTES.toMillis(10) ->
                            DailyCountDown(
                                TimeUnit.MINUTES.toMillis(20),
                                now
                            )

                        else ->
                            DailyCountDown(
                                TimeUnit.MINUTES.toMillis(30),
                                now
                            )
                    }
                } else {
                    // On a new day the chain restarts at 3 minutes.
                    DailyCountDown(
                        TimeUnit.MINUTES.toMillis(3),
                        now
                    )
                }
            // Saved under a key per pet, with the countdown serialised to JSON; checkCountDown
            // reads it back through loadDailyCountDown.
            val signInEntity =
                SignInEntity(
                    "ID_DAILY_COUNT_DOWN_" + navArgs.petId,
                    PetProgressHelper.toJson2(newCountDown)
                )
            withContext(Dispatchers.IO) {
                saveSignIn(signInEntity)
            }
            // The new countdown starts right away. Since its start is now, the first tick shows
            // its full length.
            startCountDown(newCountDown)
        }
    }

    /**
     * Replaces the timer with a looping completion animation and a tappable claim image. The click
     * listener is set again on every call, replacing the old one, so taps never stack up.
     */
    private fun showCountDownComplete() {
        binding.imgTiming.visibility = View.INVISIBLE
        binding.tvMin.text = ""
        binding.tvMin.visibility = View.INVISIBLE
        binding.tvSec.text = ""
        binding.tvSec.visibility = View.INVISIBLE
        binding.imgCountdownCompleted.visibility = View.VISIBLE
        binding.pagViewCountdownCompleted.visibility = View.VISIBLE
        binding.pagViewCountdownCompleted.setProgress(0.0)
        binding.pagViewCountdownCompleted.composition =
            PAGFile.Load(resources.assets, "countdown_complete.pag")
        binding.pagViewCountdownCompleted.repeatCount = -1
        binding.pagViewCountdownCompleted.play()
        binding.imgCountdownCompleted.setOnClickListener {
            receiveCountDownReward()
            AnalyticsUtil.logEvent(
                "6",
                "pet_page_click",
                "2"
            )
        }
    }

    /**
     * The timer icon only explains the countdown in a toast and logs the tap; it does not change
     * any state.
     */
    private fun onCountDownInfoClick() {
        Toast.makeText(requireContext(), R.string.count_down_toast, Toast.LENGTH_SHORT)
            .show()
        AnalyticsUtil.logEvent(
            "2",
            "coin_click"
        )
        AnalyticsUtil.logEvent(
            "6",
            "pet_page_click",
            "2"
        )
    }

    /**
     * Prop types 1, 11, 21, 31, 41 and 51 are offered through a rewarded ad; any other type opens
     * the prop store with this item, marked as coming from the pack.
     */
    private fun handleProp(prop: PackPropLevel3ItemBean) {
        when (prop.propType) {
            1, 11, 21, 31, 41, 51 -> {
                showAd(prop.propType)
            }

            else -> {
                openPropStore(true, prop)
            }
        }
    }

    /**
     * Uses an owned prop when the item holds any; an empty or null list sends the tap down the
     * obtain path instead.
     */
    private fun handlePropResult(prop: PackPropLevel3ItemBean) {
        if (prop.props.isNullOrEmpty()) {
            handleProp(prop)
        } else {
            // Always uses the first owned prop of the item.
            useProp(prop.props[0])
        }
    }

    /**
     * Plays the prop animation and consumes the prop,
     * unless a prop animation is still running.
     */
    private fun useProp(prop: PropEntity) {
        // A visible prop-use view means an earlier prop animation has not finished. The pet view
        // is stopped and hidden, and nothing is used.
        if (binding.pagViewPropUse.visibility == View.VISIBLE) {
            if (binding.pagViewPet.isPlaying) {
                binding.pagViewPet.stop()
            }
            binding.pagViewPet.visibility = View.INVISIBLE
            Toast.makeText(
                requireContext(),
                R.string.pet_busy,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            usePropAnimate(prop)
            // The animation starts at once, while UseProp runs in its own coroutine, so the
            // animation does not wait for UseProp to finish.
            lifecycleScope.launch { UseProp(prop, this@PetFragment).run() }
        }
    }

    /**
     * Prop to use when the fragment resumes.
     */
    private var pendingProp: PropEntity? = null

    /**
     * Chooses the animation by the pet's level (1 to 5) and the prop type, then plays it once in
     * place of the idle pet. For example, level 2 with type 21 loads "cat_ball.pag". Any other
     * level or type gives null, and then nothing changes on screen.
     */
    private fun usePropAnimate(prop: PropEntity) {
        val pagFile =
            when (viewModel.petWithProp.pet.level) {
                1 ->
                    when (prop.type) {
                        1 -> PAGFile.Load(resources.assets, "sheep_bottle.pag")
                        2 -> PAGFile.Load(resources.assets, "sheep_lollipop.pag")
                        3 -> PAGFile.Load(resources.assets, "sheep_feast.pag")
                        11 -> PAGFile.Load(resources.assets, "sheep_diapers.pag")
                        12 -> PAGFile.Load(resources.assets, "sheep_shower.pag")
                        13 -> PAGFile.Load(resources.assets, "sheep_bathtub.pag")
                        21 -> PAGFile.Load(resources.assets, "sheep_ball.pag")
                        22 -> PAGFile.Load(resources.assets, "sheep_kite.pag")
                        23 -> PAGFile.Load(resources.assets, "sheep_games.pag")
                        31 -> PAGFile.Load(resources.assets, "sheep_medicine.pag")
                        32 -> PAGFile.Load(resources.assets, "sheep_inject.pag")
                        33 -> PAGFile.Load(resources.assets, "sheep_ambulance.pag")
                        41 -> PAGFile.Load(resources.assets, "sheep_music.pag")
                        42 -> PAGFile.Load(resources.assets, "sheep_art.pag")
                        43 -> PAGFile.Load(resources.assets, "sheep_martial_arts.pag")
                        51 -> PAGFile.Load(resources.assets, "sheep_climb_mountains.pag")
                        52 -> PAGFile.Load(resources.assets, "sheep_write_letters.pag")
                        53 -> PAGFile.Load(resources.assets, "sheep_shopping.pag")
                        else -> null
                    }

                2 ->
                    when (prop.type) {
                        1 -> PAGFile.Load(resources.assets, "cat_bottle.pag")
                        2 -> PAGFile.Load(resources.assets, "cat_lollipop.pag")
                        3 -> PAGFile.Load(resources.assets, "cat_feast.pag")
                        11 -> PAGFile.Load(resources.assets, "cat_diapers.pag")
                        12 -> PAGFile.Load(resources.assets, "cat_shower.pag")
                        13 -> PAGFile.Load(resources.assets, "cat_bathtub.pag")
                        21 -> PAGFile.Load(resources.assets, "cat_ball.pag")
                        22 -> PAGFile.Load(resources.assets, "cat_kite.pag")
                        23 -> PAGFile.Load(resources.assets, "cat_games.pag")
                        31 -> PAGFile.Load(resources.assets, "cat_medicine.pag")
                        32 -> PAGFile.Load(resources.assets, "cat_inject.pag")
                        33 -> PAGFile.Load(resources.assets, "cat_ambulance.pag")
                        41 -> PAGFile.Load(resources.assets, "cat_music.pag")
                        42 -> PAGFile.Load(resources.assets, "cat_art.pag")
                        43 -> PAGFile.Load(resources.assets, "cat_martial_arts.pag")
                        51 -> PAGFile.Load(resources.assets, "cat_climb_mountains.pag")
                        52 -> PAGFile.Load(resources.assets, "cat_write_letters.pag")
                        53 -> PAGFile.Load(resources.assets, "cat_shopping.pag")
                        else -> null
                    }

                3 ->
                    when (prop.type) {
                        1 -> PAGFile.Load(resources.assets, "dog_bottle.pag")
                        2 -> PAGFile.Load(resources.assets, "dog_lollipop.pag")
                        3 -> PAGFile.Load(resources.assets, "dog_feast.pag")
                        11 -> PAGFile.Load(resources.assets, "dog_diapers.pag")
                        12 -> PAGFile.Load(resources.assets, "dog_shower.pag")
                        13 -> PAGFile.Load(resources.assets, "dog_bathtub.pag")
                        21 -> PAGFile.Load(resources.assets, "dog_ball.pag")
                        22 -> PAGFile.Load(resources.assets, "dog_kite.pag")
                        23 -> PAGFile.Load(resources.assets, "dog_games.pag")
                        31 -> PAGFile.Load(resources.assets, "dog_medicine.pag")
                        32 -> PAGFile.Load(resources.assets, "dog_inject.pag")
                        33 -> PAGFile.Load(resources.assets, "dog_ambulance.pag")
                        41 -> PAGFile.Load(resources.assets, "dog_music.pag")
                        42 -> PAGFile.Load(resources.assets, "dog_art.pag")
                        43 -> PAGFile.Load(resources.assets, "dog_martial_arts.pag")
                        51 -> PAGFile.Load(resources.assets, "dog_climb_mountains.pag")
                        52 -> PAGFile.Load(resources.assets, "dog_write_letters.pag")
                        53 -> PAGFile.Load(resources.assets, "dog_shopping.pag")
                        else -> null
                    }

                4 ->
                    when (prop.type) {
                        1 -> PAGFile.Load(resources.assets, "rabbit_bottle.pag")
                        2 -> PAGFile.Load(resources.assets, "rabbit_lollipop.pag")
                        3 -> PAGFile.Load(resources.assets, "rabbit_feast.pag")
                        11 -> PAGFile.Load(resources.assets, "rabbit_diapers.pag")
                        12 -> PAGFile.Load(resources.assets, "rabbit_shower.pag")
                        13 -> PAGFile.Load(resources.assets, "rabbit_bathtub.pag")
                        21 -> PAGFile.Load(resources.assets, "rabbit_ball.pag")
                        22 -> PAGFile.Load(resources.assets, "rabbit_kite.pag")
                        23 -> PAGFile.Load(resources.assets, "rabbit_games.pag")
                        31 -> PAGFile.Load(resources.assets, "rabbit_medicine.pag")
                        32 -> PAGFile.Load(resources.assets, "rabbit_inject.pag")
                        33 -> PAGFile.Load(resources.assets, "rabbit_ambulance.pag")
                        41 -> PAGFile.Load(resources.assets, "rabbit_music.pag")
                        42 -> PAGFile.Load(resources.assets, "rabbit_art.pag")
                        43 -> PAGFile.Load(resources.assets, "rabbit_martial_arts.pag")
                        51 -> PAGFile.Load(resources.assets, "rabbit_climb_mountains.pag")
                        52 -> PAGFile.Load(resources.assets, "rabbit_write_letters.pag")
                        53 -> PAGFile.Load(resources.assets, "rabbit_shopping.pag")
                        else -> null
                    }

                5 ->
                    when (prop.type) {
                        1 -> PAGFile.Load(resources.assets, "bear_bottle.pag")
                        2 -> PAGFile.Load(resources.assets, "bear_lollipop.pag")
                        3 -> PAGFile.Load(resources.assets, "bear_feast.pag")
                        11 -> PAGFile.Load(resources.assets, "bear_diapers.pag")
                        12 -> PAGFile.Load(resources.assets, "bear_shower.pag")
                        13 -> PAGFile.Load(resources.assets, "bear_bathtub.pag")
                        21 -> PAGFile.Load(resources.assets, "bear_ball.pag")
                        22 -> PAGFile.Load(resources.assets, "bear_kite.pag")
                        23 -> PAGFile.Load(resources.assets, "bear_games.pag")
                        31 -> PAGFile.Load(resources.assets, "bear_medicine.pag")
                        32 -> PAGFile.Load(resources.assets, "bear_inject.pag")
                        33 -> PAGFile.Load(resources.assets, "bear_ambulance.pag")
                        41 -> PAGFile.Load(resources.assets, "bear_music.pag")
                        42 -> PAGFile.Load(resources.assets, "bear_art.pag")
                        43 -> PAGFile.Load(resources.assets, "bear_martial_arts.pag")
                        51 -> PAGFile.Load(resources.assets, "bear_climb_mountains.pag")
                        52 -> PAGFile.Load(resources.assets, "bear_write_letters.pag")
                        53 -> PAGFile.Load(resources.assets, "bear_shopping.pag")
                        else -> null
                    }

                else -> null
            }
        // The pet and status bubble are paused and hidden only when an animation was found, so an
        // unknown prop leaves the idle loop running.
        if (pagFile != null) {
            // A fresh listener is made for each use. It hands the screen back to a random idle
            // animation when the prop animation ends.
            val pagViewListener = object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView?) {
                    binding.pagViewPet.pause()
                    binding.pagViewPet.progress = 0.0
                    binding.pagViewPet.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(view: PAGView?) {
                    binding.pagViewPropUse.visibility = View.GONE
                    // The listener removes itself, so listeners do not pile up on the shared view
                    // after several uses.
                    binding.pagViewPropUse.removeListener(this)
                    val pag = pickRandomPag()
                    if (pag != null) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            afterUsePropAnimation(pag)
                        }
                    }
                }

                override fun onAnimationCancel(view: PAGView?) {
                }

                override fun onAnimationRepeat(view: PAGView?) {
                }

                override fun onAnimationUpdate(view: PAGView?) {
                }
            }
            // Pausing here keeps the idle listener from starting the next random animation under
            // the prop animation.
            if (binding.pagViewPet.isPlaying) {
                binding.pagViewPet.pause()
            }
            binding.pagViewPet.visibility = View.INVISIBLE
            if (binding.pagViewPetStatusBubble.isPlaying) {
                binding.pagViewPetStatusBubble.pause()
            }
            binding.pagViewPetStatusBubble.visibility = View.GONE
            binding.pagViewPropUse.composition = pagFile
            // One play only, so onAnimationEnd fires and returns control to the idle loop.
            binding.pagViewPropUse.repeatCount = 1
            binding.pagViewPropUse.setProgress(0.0)
            binding.pagViewPropUse.addListener(pagViewListener)
            binding.pagViewPropUse.visibility = View.VISIBLE
            binding.pagViewPropUse.play()
        }
    }

    /**
     * Delegates to the two-argument obtainProp on the IO dispatcher, passing this fragment; the
     * reward callbacks and tryObtainPropFrom both come through here.
     */
    private fun obtainProp(prop: Int) {
        AppLogger.log("PetFragment", "obtainProp")
        lifecycleScope.launch(Dispatchers.IO) {
            obtainProp(this@PetFragment, prop)
        }
    }

    /**
     * fromPack is true when opened from a level-3 item, which is then passed along; the shop
     * button passes false with no item.
     */
    private fun openPropStore(
        fromPack: Boolean,
        propItem: PackPropLevel3ItemBean? = null,
    ) {
        PropStoreFragment.openPropStore(
            findNavController(),
            R.id.action_petFragment_to_propStoreFragment,
            navArgs.petId,
            fromPack,
            propItem
        )
    }

    /**
     * Opens the gold store for the current pet through the navigation action.
     */
    private fun openGoldStore() {
        GoldStoreFragment.navigateToGoldStore(
            findNavController(),
            R.id.action_petFragment_to_goldStoreFragment,
            navArgs.petId
        )
    }

    private fun toRenamePet() {
        // Any earlier rename dialog is dismissed first so only one is ever shown; onDestroyView
        // dismisses the last one.
        dialog?.dismiss()
        dialog =
            NamePetDialog.Builder(requireContext())
                .setListener { name ->
                    lifecycleScope.launch {
                        // The entered name is handed to RenamePetTask in a lifecycle coroutine;
                        // the dialog only collects the name.
                        RenamePetTask(this@PetFragment, name).run()
                    }
                }.create()
        dialog?.show()
    }

    /**
     * Shows the pet view again, which the prop animation had hidden, and starts the chosen idle
     * animation from frame zero.
     */
    private fun afterUsePropAnimation(pagFile: PAGFile) {
        binding.pagViewPet.composition = pagFile
        binding.pagViewPet.setProgress(0.0)
        binding.pagViewPet.visibility = View.VISIBLE
        binding.pagViewPet.play()
    }

    /**
     * Plays the level-up animation once.
     */
    private fun showLevelUp() {
        // The start callback triggers showLevelUpAnimation on the main dispatcher, so it runs
        // alongside the level-up animation itself.
        val pagViewListener = object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showLevelUpAnimation()
                }
            }

            override fun onAnimationEnd(view: PAGView?) {
                binding.pagViewLevelUp.visibility = View.GONE
                // The listener is removed once the single play ends, so each call adds exactly one
                // listener and leaves none behind.
                binding.pagViewLevelUp.removeListener(this)
            }

            override fun onAnimationCancel(view: PAGView?) {
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }
        }
        val pagFile = PAGFile.Load(resources.assets, "level_up.pag")
        binding.pagViewLevelUp.composition = pagFile
        binding.pagViewLevelUp.repeatCount = 1
        binding.pagViewLevelUp.setProgress(0.0)
        binding.pagViewLevelUp.addListener(pagViewListener)
        binding.pagViewLevelUp.play()
    }

    /**
     * The tab index is set to 4 before it is logged, so the event records that value.
     */
    private fun navigateHome() {
        AnalyticsUtil.logEvent(
            event = "pet_home_back",
            extra = viewModel.petWithProp.pet.level.toString()
        )
        MainActivity.currentIndex = 4
        AnalyticsUtil.logEvent(
            null,
            "pet_home_show",
            MainActivity.currentIndex.toString(),
            viewModel.petWithProp.pet.level.toString()
        )
        findNavController().navigate(PetFragmentDirections.actionPetFragmentToSelectPetFragment())
    }

    /**
     * Explicit setter for callers that use setFirstBackExp; the property's own setter is renamed
     * to avoid the JVM name clash.
     */
    fun setFirstBackExp(firstBackExp: Int) {
        this.firstBackExp = firstBackExp
    }

    companion object {
        /**
         * Origin tag logged in pet_page_show; it keeps its last value until something assigns a
         * new one.
         */
        var pageSource: String = ""

        // The forms the helpers beside this fragment call it through.
        fun getNavArgsOf(fragment: PetFragment) = fragment.navArgs
        fun getBinding(fragment: PetFragment) = fragment.binding
        fun getViewModelOf(fragment: PetFragment) = fragment.viewModel
        fun setPagFiles(fragment: PetFragment, pagFiles: List<PAGFile>?) { fragment.pagFiles = pagFiles }
        fun setPackLevel2Items(fragment: PetFragment, items: List<PropGroupBean>?) { fragment.packLevel2Items = items }
        fun setPendingProp(fragment: PetFragment, prop: PropEntity?) { fragment.pendingProp = prop }
        fun usePropStatic(fragment: PetFragment, prop: PropEntity) = fragment.useProp(prop)
        fun pickRandomPagStatic(fragment: PetFragment) = fragment.pickRandomPag()
        fun showPetHomeStatic(fragment: PetFragment) = fragment.showPetHome()
        fun showLevel2PacksStatic(fragment: PetFragment) = fragment.showLevel2Packs()
        fun showLevel3PacksStatic(fragment: PetFragment) = fragment.showLevel3Packs()
        fun showLevelUpStatic(fragment: PetFragment) = fragment.showLevelUp()
        fun showCountDownCompleteStatic(fragment: PetFragment) = fragment.showCountDownComplete()
    }
}
