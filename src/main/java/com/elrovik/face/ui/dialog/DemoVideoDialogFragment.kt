/*
 * Shows a full-screen dialog that loops a demo video with an animated overlay and reports the
 * user's choice through a Boolean callback. show() adds the dialog only when no fragment with its
 * tag is attached, and it wires the caller's callback in through setListener. onViewCreated picks
 * a video other than the one shown last and remembers it in SpUtils, then starts an ExoPlayer and
 * the PAG animation. The confirm button reports true, while tapping the video or the skip button
 * reports false; each one logs an analytics event and dismisses the dialog. The lifecycle
 * callbacks pause, resume and finally release the player.
 */
package com.elrovik.face.ui.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import app.databinding.DemoVideoDialogBinding
import org.libpag.PAGFile

class DemoVideoDialogFragment : DialogFragment() {
    private lateinit var binding: DemoVideoDialogBinding
    /**
     * The player exists only between onViewCreated and onDestroyView and is null outside that
     * span, which is why every use goes through a safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * The listener is held only in memory, so a dialog that the framework recreates has a null
     * listener, and its choices are not reported.
     */
    private var listener: ((Boolean) -> Unit)? = null

    fun setListener(listener: (Boolean) -> Unit): DemoVideoDialogFragment {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DemoVideoDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The player is released and nulled before super runs, so later safe calls find no player. The
     * PAG view is stopped and its cache freed, because the binding refers to views that are being
     * destroyed.
     */
    override fun onDestroyView() {
        player?.let {
            it.release()
            player = null
        }
        binding.pagView.stop()
        binding.pagView.freeCache()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) {
            player?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // When player is null, isPlaying evaluates to null, which is not false, so nothing is
        // played.
        if (player?.isPlaying == false) {
            player?.play()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Width and height are both set to MATCH_PARENT so the dialog fills the screen. The edited
        // attributes are assigned back to the window so the change takes effect.
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lastPath = SpUtils.getString2("LAST_DEMO_VIDEO_PATH", "")
        // Removing the last-shown path keeps two shows in a row from repeating a video. random()
        // throws NoSuchElementException if the filtered list is empty, for example when there is
        // only one URL and it was the last one shown.
        val path = FaceDataHelper.getDemoVideoUrls().filter { it != lastPath }
            .random()
        // The id is the text after the first underscore, with ".mp4" removed. For example,
        // "clip_12.mp4" gives "12.mp4" and then "12". With no underscore, indexOf returns -1, so
        // substring starts at 0 and the whole path is kept.
        val id = path.substring(path.indexOf("_") + 1).replace(".mp4", "")
        // Consume the back key so the dialog can only be closed through its buttons
        dialog?.setOnKeyListener {
                dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->

            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
        SpUtils.putString2("LAST_DEMO_VIDEO_PATH", path)
        val uri = Uri.parse(path)
        binding.playerView.useController = false
        player = ExoPlayer.Builder(requireContext())
            .build()
        player?.repeatMode = Player.REPEAT_MODE_ALL
        binding.playerView.player = player
        val mediaItem = MediaItem.fromUri(uri)
        player?.setMediaItem(mediaItem)
        // With playWhenReady set before prepare, playback starts as soon as the media is ready,
        // and REPEAT_MODE_ALL loops it.
        player?.playWhenReady = true
        player?.prepare()

        val demoVideoFileName = "demo_video_finger.pag"
        val file = PAGFile.Load(resources.assets, demoVideoFileName)
        binding.pagView.setComposition(file)
        binding.pagView.setRepeatCount(-1)
        binding.pagView.play()
        binding.confirmBtn.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                // The confirm path tags its event with "2", the two decline paths tag theirs with
                // "1", and the show event passes null.
                Analytics.track(AnalyticsEvent(id, "2", "novice_video_click"))
                listener?.invoke(true)
                dismiss()
            }
        })

        binding.playerView.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                Analytics.track(AnalyticsEvent(id, "1", "novice_video_click"))
                listener?.invoke(false)
                dismiss()
            }
        })

        binding.skipBtn.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                Analytics.track(AnalyticsEvent(id, "1", "novice_video_click"))
                listener?.invoke(false)
                dismiss()
            }
        })

        Analytics.track(AnalyticsEvent(id, null, "novice_video_show"))
    }

    companion object {
        fun show(childFragmentManager: FragmentManager, btnClickListener: (Boolean) -> Unit) {
            // The tag check keeps a second dialog from being stacked on this manager while one
            // with the same tag is already attached.
            if (childFragmentManager.findFragmentByTag("DemoVideoDialogFragment") == null) {
                DemoVideoDialogFragment().setListener {
                    btnClickListener.invoke(it)
                }.show(childFragmentManager, "DemoVideoDialogFragment")
            }
        }
    }
}
