/*
 * Plays a preview video for a recommended sticker and lets the user close it or apply its face
 * function. onViewCreated picks a URI, builds a looping ExoPlayer over a cached media source, and
 * a listener sizes the progress bar once playback is ready. onResume resumes playback and starts a
 * timer that copies the position into the progress bar, and onPause stops both. The use button
 * turns text1 into a FaceFunction, reports it and navigates according to the hosting graph.
 */
package com.elrovik.face.ui.result

import analytics.AnalyticsEvent
import analytics.Analytics as AnalyticsReporter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.VideoCacheUtil
import com.animalface.filter.R
import app.databinding.InsStickerVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.SafeClickListener
import java.util.Timer
import java.util.TimerTask

class InsStickerVideoFragment : BackPressFragment() {
    private lateinit var binding: InsStickerVideoBinding
    private val navArgs: InsStickerVideoFragmentArgs by navArgs()
    /**
     * Stays null when the recommendation has neither a media URL nor a local path, so every access
     * goes through safe calls.
     */
    private var player: ExoPlayer? = null
    private var playerListener: Player.Listener? = null
    /**
     * A cancelled Timer cannot be scheduled again, so startProgressTimer builds a fresh one on
     * each resume.
     */
    private var progressTimer: Timer? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InsStickerVideoBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is detached before release so a released player holds no reference back to
        // this fragment's binding.
        player?.apply {
            playerListener?.let { listener ->
                removeListener(listener)
            }
            release()
        }
        // Clearing the reference makes later safe calls no-ops instead of touching a released
        // player.
        player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        progressTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        player?.let {
            if(!it.isPlaying) {
                it.play()
            }
        }
        startProgressTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The remote media_url wins over videoLocalPath; when both are null or empty no player is
        // built, but the buttons still work.
        val uri = if (navArgs.recommendBean.media_url.isNullOrEmpty()) {
            if (navArgs.recommendBean.videoLocalPath.isNullOrEmpty()) {
                null
            } else {
                Uri.parse(navArgs.recommendBean.videoLocalPath)
            }
        } else {
            Uri.parse(navArgs.recommendBean.media_url)
        }

        uri?.let {
            playerListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // The bar is measured in milliseconds to match currentPosition;
                            // without a player the maximum falls back to 0.
                            binding.progressBar.max = player?.duration?.toInt() ?: 0
                        }
                    }
                }
            }
            binding.playerView.useController = false
            player = ExoPlayer.Builder(requireContext()).build()
            player?.addListener(playerListener!!)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            binding.playerView.player = player
            val mediaItem = MediaItem.fromUri(uri)
            // The true argument resets the position to the start of the new item.
            player?.setMediaSource(
                VideoCacheUtil.createMediaSource(mediaItem),
                true
            )
            // Set before prepare so playback begins as soon as the player reaches STATE_READY.
            player?.playWhenReady = true
            player?.prepare()
        }

        binding.viewBg.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                findNavController().navigateUp()
            }
        })

        binding.viewClose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                findNavController().navigateUp()
            }

        })

        binding.tvUse.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                // A null or unparsable text1 yields no FaceFunction, so neither the event nor
                // navigation happens.
                val faceFunction = navArgs.recommendBean.text1?.let {
                    FaceDataHelper.parseFaceFunction(it)
                }
                faceFunction?.let {
                    AnalyticsReporter.report(
                        AnalyticsEvent(
                            "2",
                            it.style ?: "",
                            "ins_contentflow_click"
                        )
                    )
                    navigateAfterResult(it)
                }
            }
        })
    }

    /**
     * Back presses are swallowed; only the background and close views leave this screen.
     */
    override fun onBackPressed() {
        //do nothing in this page
    }

    private fun navigateAfterResult(function: FaceFunction) {
        // Set before navigating so the camera screen finds the chosen function when it becomes
        // current.
        CameraFragment.currentFaceFunction = function
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        val isParentNavGraphGuide =
            currentDestination?.parent?.id == R.id.nav_graph_guide
        // Outside the guide graph, return to an existing camera entry instead of opening a new
        // one.
        if (!isParentNavGraphGuide) {
            val backQueue = navController.currentBackStack.value
            val indexOfCameraFragment =
                backQueue.indexOfFirst { it.destination.id == R.id.cameraFragment }
            if (indexOfCameraFragment >= 0) {
                val entry = backQueue[indexOfCameraFragment]
                val defaultValue = entry.destination.arguments["level"]?.defaultValue
                // Only a camera destination whose level argument defaults to 1 is popped back to,
                // kept on the stack since inclusive is false; any other case just logs and stays
                // here.
                if (defaultValue == 1) {
                    navController.popBackStack(
                        entry.destination.id,
                        inclusive = false
                    )
                    return
                }
            }
            AppLogger.log(
                "ResultInsStickerFragment",
                "no ins without camera tab"
            )
        } else {
            navController.navigate(R.id.action_to_homeViewPagerNavGraph)
        }
    }

    private fun startProgressTimer() {
        progressTimer?.cancel()
        val timer = Timer()
        progressTimer = timer
        timer.schedule(object :
            TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the view update is posted to the
                // main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.progressBar.progress = player?.currentPosition?.toInt() ?: 0
                }
            }
        }, 0, 500)
    }
}
