/*
 * Shows the launch screen, playing two bundled launch videos and a loading animation while it
 * starts libraries, queries subscriptions, preloads an ad and then decides where to send the user.
 * Routing depends on a persisted first-launch flag and on campaign and purchase data, which is
 * read from preferences or polled from AnalyticsTracker on a Timer. After the open ad and a
 * follow-up reward ad finish, checkSubscribe and checkDailySubscribe choose between the home page
 * and the subscribe page, showing the subscribe page at most once per calendar day on that path.
 * When the view is destroyed it stops the timer and player, tells the shared main ViewModel
 * whether to play the demo video, and reports the launch duration.
 */
package com.elrovik.face.ui.splash

import app.ads.loader.RewardAdLoader
import app.ads.loader.ScreenAdLoader
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.AppViewModel
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.MainActivityViewModel
import com.elrovik.face.ui.dialog.GuideDialog
import com.elrovik.face.ui.home.HomeViewPagerFragment
import com.elrovik.face.ui.selected.SelectedFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.utils.VideoCacheUtil
import com.animalface.filter.R
import app.databinding.SplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import openad.OpenAdManager
import analytics.AnalyticsTracker
import java.util.Timer
import java.util.TimerTask

class SplashFragment : Fragment() {

    companion object {
        private const val TAG = "SplashFragment"
    }

    /**
     * Scoped to this fragment; it carries the preloadTime, adShowTime and interAdFlag values that
     * the methods below read and write.
     */
    private val splashViewModel: SplashViewModel by viewModels()
    /**
     * Activity-scoped, so the demo-video flag emitted here reaches the main page after this
     * fragment is gone.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    private lateinit var binding: SplashBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SplashBinding.inflate(inflater)
        // Start of the launch timing; onDestroyView subtracts it from adShowTime to get the
        // launch_end value.
        splashViewModel.preloadTime = System.currentTimeMillis()
        return binding.root
    }

    override fun onDestroyView() {
        // The timer is cancelled first so a pending poll cannot call back into a view that is
        // being destroyed.
        timer?.cancel()
        timer = null
        // The listener is detached before release so a final STATE_ENDED event cannot restart the
        // loop on a released player.
        playerListener?.let { player?.removeListener(it) }

        player?.release()

        // Reads the tab index written by the routing code: 0 for returning users, 1 for
        // first-launch campaign or buyer users, and 2 after the guide dialog. Only index 0 with
        // the user not locked emits true.
        val mCurrentIndex =
            SpUtils.getInt2("HOME_VIEWPAGER_CURRENT_INDEX", 0)

        // Tell the main page whether to play the demo video.
        lifecycleScope.launch {
            if (mCurrentIndex == 0 && !FeatureFlags.isUserLocked()) {
                AppLogger.log(TAG, "splash onDestroyView demoVideoFlowEmit = true")
                mainViewModel.emitDemoVideo(true)
            } else {
                AppLogger.log(TAG, "splash onDestroyView demoVideoFlowEmit = false")
                mainViewModel.emitDemoVideo(false)
            }
        }
        super.onDestroyView()
        AppLogger.log(TAG, "onDestroyView")
        // For example, with preloadTime 1000 and destruction at 4500, the event value is "3500".
        splashViewModel.adShowTime = System.currentTimeMillis()
        // Launch timing is reported only once the user agreement flag is stored as true.
        if (SpUtils.getBooleanWithDefault("USER_AGREEMENT", false)) {
            val eLaunchEnd = Analytics.createEvent("launch_end")
            eLaunchEnd.setValue((splashViewModel.adShowTime - splashViewModel.preloadTime).toString())
            Analytics.track(eLaunchEnd)
        }
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log(TAG, "onPause")
        player?.pause()
        binding.pagView.pause()
    }

    /**
     * Resumes the video and animation that onPause paused.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.log(TAG, "onResume")
        if (!player?.isPlaying!!) {
            player?.play()
        }
        if (!binding.pagView.isPlaying) {
            binding.pagView.play()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log(TAG, "onViewCreated")
        // Captured before checkFirstLaunch clears the flag, so the loading text can still reflect
        // the state at startup.
        isFirstLaunchAtStart = SpUtils.getBooleanWithDefault("FIRST_LAUNCH_FLAG_1", true)

        // Video and animation start before initialization so the screen is animated while the
        // launch steps run.
        setupPlayer()
        playLoadingAnimation()
        initLaunchStep()
    }

    private fun initLaunchStep() {
        initSdk()
        // The three calls run in order inside one coroutine, so routing begins only after getSubs
        // and preloadInterAd return.
        lifecycleScope.launch {
            BillingManager.getSubs()
            splashViewModel.preloadInterAd()
            checkFirstLaunch()
        }
    }

    private fun initSdk() {
        AppLogger.log(TAG, "initSdk")
        // Although the delegate is declared locally, activityViewModels still resolves the
        // activity-scoped instance.
        val appViewModel: AppViewModel by activityViewModels()
        appViewModel.initLib()
        Analytics.track(Analytics.createEvent("start_show"))
        // Model initialization runs in its own coroutine, separate from the routing coroutine
        // started in initLaunchStep.
        lifecycleScope.launch {
            CommonUtil.initModels(requireContext())
        }
        FaceDataHelper.loadLabels(requireContext())
    }

    private fun checkFirstLaunch() {
        // The flag is cleared at once, so any later launch takes the returning-user branch even if
        // this flow never finishes.
        if (SpUtils.getBooleanWithDefault("FIRST_LAUNCH_FLAG_1", true)) {
            SpUtils.putBoolean2("FIRST_LAUNCH_FLAG_1", false)
            SpUtils.putBoolean2("RATE_FLAG", true)
            checkCampaignAndIsBuy { campaign, isBuy ->
                AppLogger.log(TAG, "campaign=$campaign ; isBuy=$isBuy")
                // A campaign containing "adroi", or a buyer, opens home on tab 1 and goes through
                // the ad, then checkSubscribe(false, 1), which skips the first-day bypass.
                if (campaign.contains("adroi") || isBuy) {
                    //show ad and goto subscribe page
                    HomeViewPagerFragment.savedPosition = 1
                    SpUtils.putInt2(
                        "HOME_VIEWPAGER_CURRENT_INDEX",
                        1
                    )
                    showOpenAd {
                        checkSubscribe(false, 1)
                    }
                } else {
                    //show guide page
                    try {
                        // If showing the guide throws, the user is sent straight home, so the
                        // launch never stalls on this branch.
                        GuideDialog.show3(childFragmentManager) {
                            launchHome()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        launchHome()
                    }
                }
            }
        } else {
            // Returning users always land on tab 0. Attributed users and buyers get
            // checkSubscribe(false), while others get true, which lets a first or same-day launch
            // go straight to main.
            checkCampaignAndIsBuy { campaign, isBuy ->
                AppLogger.log(TAG, "campaign=$campaign ; isBuy=$isBuy")
                HomeViewPagerFragment.savedPosition = 0
                SpUtils.putInt2(
                    "HOME_VIEWPAGER_CURRENT_INDEX",
                    0
                )
                if (campaign.contains("adroi") || isBuy) {
                    showOpenAd {
                        checkSubscribe(false, -1)
                    }
                } else {
                    showOpenAd {
                        checkSubscribe(true, -1)
                    }
                }
            }
        }
    }

    /**
     * Routes a first-launch user to home tab 2, sets the home page's restore and refresh statics
     * and the FeatureFlags state before navigating.
     */
    private fun launchHome() {
        (requireActivity() as MainActivity).setAdAlpha(0f)
        (requireActivity() as MainActivity).showDialog()
        HomeViewPagerFragment.savedPosition = 2
        HomeViewPagerFragment.restorePending = true
        SelectedFragment.needRefresh = false
        SpUtils.putInt2(
            "HOME_VIEWPAGER_CURRENT_INDEX",
            2
        )
        FeatureFlags.active(true)
        FeatureFlags.pause(true)
        gotoMain()
    }

    /**
     * Decision order: a subscribed user goes to main. Otherwise, on a first or same-day launch
     * with isFirstTime true, the user goes to main. Every other case goes to the daily check.
     * nextNavId is passed on to the subscribe page.
     */
    private fun checkSubscribe(isFirstTime: Boolean, nextNavId: Int) {
        AppLogger.log(TAG, "checkSubscribe")
        if (BillingManager.isSubscribed()) {
            //navigate to main page
            gotoMain()
        } else {
            val isFirstLaunch = DateUtils.isFirstLaunchOrSameDay()
            if (isFirstLaunch) {
                if (isFirstTime) {
                    gotoMain()
                } else {
                    checkDailySubscribe(nextNavId)
                }
            } else {
                checkDailySubscribe(nextNavId)
            }
        }
    }


    private fun checkDailySubscribe(nextNavId: Int) {
        // Defaults to 0 when no subscribe-page time has been stored.
        val dailySplashSubTimeMill = SpUtils.getLong2("DAILY_SPLASH_SUB_TIME_MILL", 0)
        val currentTimeMillis = System.currentTimeMillis()
        // For example, a stored time from yesterday evening against a launch this morning counts
        // as a different day, so the time is updated and the subscribe page opens. A second launch
        // the same day then goes to main.
        if (!DateUtils.isSameDay(dailySplashSubTimeMill, currentTimeMillis)) {
            SpUtils.putLong2("DAILY_SPLASH_SUB_TIME_MILL", currentTimeMillis)
            navigateToSubscribe(nextNavId)
        } else {
            gotoMain()
        }
    }

    private fun navigateToSubscribe(nextNavId: Int) {
        // Pops splashFragment inclusively so back from the subscribe page does not return to the
        // splash.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.splashFragment, true)
            .build()
        // Navigation is skipped if the fragment is no longer attached to an activity.
        activity?.let {
            (it as MainActivity).navigateTo(
                R.id.action_to_subscribeFragment,
                true,
                "launch",
                nextNavId,
                navOptions
            )
        }
    }

    /**
     * Shared between the polling task and onDestroyView. checkCount is never reset, so it counts
     * ticks across every poll on this instance.
     */
    private var timer: Timer? = null
    private var checkCount: Int = 0

    private fun checkCampaignAndIsBuy(onCompleteListener: (String, Boolean) -> Unit) {
        AppLogger.log(TAG, "checkCampaignAndIsBuy")

        val campaign = SpUtils.getString2("CAMPAIGN", "UNKNOWN")
        // "UNKNOWN" is the default when no campaign has been stored yet, so it triggers polling.
        if (campaign == null || "UNKNOWN" == campaign) {
            // Any earlier polling timer is cancelled so two tasks never report to the caller.
            timer?.cancel()
            timer = null

            // Poll the attribution result every 2 s, giving up after 4 tries.
            timer = Timer()
            // The task runs on the Timer's background thread, so results are posted to the main
            // thread through lifecycleScope. With a first delay of 2000 and a period of 2000, a
            // success on the first tick reports after about 2 s. Four failed ticks (checkCount 1
            // to 4) give up after about 8 s.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    AppLogger.log(
                        TAG, "timer " +
                                "checkCampaignCount=$checkCount" +
                                " ; trackSuccess=${AnalyticsTracker.trackSuccess}"
                    )

                    if (AnalyticsTracker.trackSuccess) {
                        timer?.cancel()
                        timer = null
                        lifecycleScope.launch(Dispatchers.Main) {
                            onCompleteListener(
                                AnalyticsTracker.campaign,
                                AnalyticsTracker.isBuy
                            )
                        }
                    } else {
                        checkCount++
                        if (checkCount >= 4) {
                            timer?.cancel()
                            timer = null
                            lifecycleScope.launch(Dispatchers.Main) {
                                // On timeout, the tracker's current campaign is passed on and
                                // isBuy is forced to false.
                                onCompleteListener(AnalyticsTracker.campaign, false)
                            }
                        }
                    }
                }
            }, 2000, 2000)

        } else {
            // A cached campaign is reported synchronously on the caller's thread, and the user
            // counts as a buyer only when USER_BUY_TYPE is 1.
            onCompleteListener(
                campaign,
                (SpUtils.getInt2("USER_BUY_TYPE", -1) == 1)
            )
        }
    }

    private var isFirstLaunchAtStart = false
    private var playerListener: Player.Listener? = null
    private var player: ExoPlayer? = null

    @OptIn(UnstableApi::class)
    private fun setupPlayer() {
        binding.playerView.useController = false
        player = ExoPlayer.Builder(requireContext()).build()

        playerListener = object : Player.Listener {
            // Hides the foreground cover only once real video frames are on screen.
            override fun onRenderedFirstFrame() {
                binding.viewForeground.visibility = View.GONE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // With repeat off, STATE_ENDED arrives after both items have played. The listener
                // removes itself so the loop and text update happen once.
                if (playbackState == Player.STATE_ENDED) {
                    playerListener?.let { player?.removeListener(it) }
                    loopLaunchVideo()
                    updateLoadingText()
                }
            }
        }.apply { player?.addListener(this) }

        val launch1 = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.launch_1_zh))
        val launch2 = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.launch_2_zh))

        player?.addMediaSource(VideoCacheUtil.createMediaSource(launch1))
        player?.addMediaSource(VideoCacheUtil.createMediaSource(launch2))
        // Playback runs launch_1 then launch_2 once each before reaching the ended state.
        player?.repeatMode = Player.REPEAT_MODE_OFF
        binding.playerView.player = player
        player?.playWhenReady = true
        player?.prepare()
    }

    private fun loopLaunchVideo() {
        // Item index 1 is launch_2. REPEAT_MODE_ONE plus seeking to its start loops it until the
        // view is destroyed.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.seekTo(1, 0L)
        player?.playWhenReady = true
    }

    private fun playLoadingAnimation() {
        binding.pagView.apply {
            setPath("assets://launch_loading.pag")
            setRepeatCount(-1)
            play()
        }
    }

    private fun updateLoadingText() {
        // Uses the flag captured in onViewCreated, because the stored flag may already have been
        // cleared by checkFirstLaunch.
        val isFirstLaunch = isFirstLaunchAtStart
        binding.tvLoading.apply {
            if (isFirstLaunch) {
                text = getString(R.string.first_launch_loading)
            } else {
                text = getString(R.string.launch_loading)
            }
        }
    }

    private fun gotoMain() {
        AppLogger.log(TAG, "gotoMain")
        findNavController().navigate(SplashDirections.actionToHome())
    }

    /**
     * Shows the open ad, then loads a reward ad into layoutAd. Completion can come from onClosed,
     * onImpressionFail or a NO_AD result, and interAdFlag lets only the first of these run.
     * onCompleteListener is skipped if the fragment is being removed.
     */
    private fun showOpenAd(onCompleteListener: () -> Unit) {
        AppLogger.log(TAG, "showOpenAd")
        val activity = requireActivity()
        OpenAdManager.show(activity) {
            RewardAdLoader.lastEntrance = "6"
            RewardAdLoader.loadAd(requireActivity(), binding.layoutAd, object :
                AdBehavior.AdBehaviorAdapter() {
                override fun onClosed(code: Int) {
                    if (!splashViewModel.interAdFlag) {
                        splashViewModel.interAdFlag = true
                        if (isRemoving) {
                            AppLogger.log(
                                TAG,
                                "isRemoving"
                            )
                        } else {
                            onCompleteListener.invoke()
                        }
                    }
                }

                override fun onImpressionFail() {
                    if (!splashViewModel.interAdFlag) {
                        splashViewModel.interAdFlag = true
                        if (isRemoving) {
                            AppLogger.log(
                                TAG,
                                "isRemoving"
                            )
                        } else {
                            onCompleteListener.invoke()
                        }
                    }
                }
            }, "6") { type ->
                if (!splashViewModel.interAdFlag) {
                    if (type == ScreenAdLoader.NO_AD) {
                        splashViewModel.interAdFlag = true
                        if (isRemoving) {
                            AppLogger.log(
                                TAG,
                                "isRemoving"
                            )
                        } else {
                            onCompleteListener.invoke()
                        }
                    }
                }
            }
        }
    }

}
