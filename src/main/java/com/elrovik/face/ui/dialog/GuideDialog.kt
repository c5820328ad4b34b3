/*
 * Shows a full-screen guide that ignores the back key and cycles between two PAG animations with
 * matching captions until its button is pressed. onCreateView makes the window transparent and
 * edge to edge. onViewCreated plays the first clip once and registers a listener that, at each
 * end, flips animalPhase, swaps clip and caption and plays again. Playback pauses and resumes with
 * the fragment, and the listener is removed in onDestroyView.
 */
package com.elrovik.face.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding.GuideDialogBinding
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.libpag.PAGScaleMode
import org.libpag.PAGView
import listener.SafeClickListener

class GuideDialog : DialogFragment() {
    private lateinit var binding: GuideDialogBinding

    /**
     * Assigned in onViewCreated and read in onDestroyView, so it must be initialised before the
     * view is destroyed.
     */
    private lateinit var pagViewListener: PAGView.PAGViewListener

    private var onClickCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment has already created the dialog by the time onCreateView runs, and
        // requestFeature has to be called before any content is set on the window.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // Both the key-down and key-up events of back return true, so back never closes the
            // guide.
            dialog.setOnKeyListener { di: DialogInterface?, i: Int, keyEvent: KeyEvent -> isBackKey(di, i, keyEvent) }
        }
        binding = GuideDialogBinding.inflate(inflater)

        return binding.root
    }

    // Consumes the back key so the guide cannot be dismissed with it
    private fun isBackKey(di: DialogInterface?, i: Int, keyEvent: KeyEvent): Boolean {
        return i == KeyEvent.KEYCODE_BACK;
    }

    override fun onDestroyView() {
        binding.pagView.removeListener(pagViewListener)
        super.onDestroyView()
    }

    /**
     * Starts out true, but onViewCreated sets it to false, so the first toggle in onAnimationEnd
     * switches to the animal clip.
     */
    private var animalPhase = true //true为AI动物阶段

    override fun onPause() {
        super.onPause()
        binding.pagView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when not already playing, because onResume also runs right after the first
        // play call in onViewCreated.
        if (!binding.pagView.isPlaying)
            binding.pagView.play()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes?.let {
                it.gravity = Gravity.CENTER
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays true while the guide is up and is set to false only by the button, so it remains
        // true if the guide goes away any other way.
        SpUtils.putBoolean2("FIRST_LAUNCH_FLAG_1", true)

        binding.buttonText.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                SpUtils.putBoolean2("FIRST_LAUNCH_FLAG_1", false)
                onClickCallback?.invoke()
                dismiss()
            }
        })

        binding.pagView.setScaleMode(PAGScaleMode.Zoom)
        binding.pagView.path = "assets://guide_face_analyse.pag"
        animalPhase = false
        binding.pagView.setRepeatCount(1)
        pagViewListener = object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {}

            // The work is launched in the fragment's lifecycleScope on Dispatchers.Main, so the
            // view updates run on the UI thread and are cancelled along with that lifecycle.
            override fun onAnimationEnd(pagView: PAGView) {
                // Alternate between the two guide animations each time one finishes
                lifecycleScope.launch(Dispatchers.Main) {
                    // Example: when the face-analysis clip ends, false flips to true,
                    // guide_animal.pag is loaded with the animal caption, and the next end flips
                    // it back.
                    animalPhase = !animalPhase
                    if (animalPhase) {
                        binding.pagView.path = "assets://guide_animal.pag"
                        binding.contentText.text = getString(R.string.dialog_guide_text_animal)
                    } else {
                        binding.pagView.path = "assets://guide_face_analyse.pag"
                        binding.contentText.text = getString(R.string.dialog_guide_text_analyse)
                    }
                    binding.pagView.setRepeatCount(1)
                    binding.pagView.play()
                }
            }

            override fun onAnimationCancel(pagView: PAGView) {}

            override fun onAnimationRepeat(pagView: PAGView) {}

            override fun onAnimationUpdate(pagView: PAGView) {}
        }
        binding.pagView.addListener(pagViewListener)
        binding.pagView.play()
    }

    fun setOnClickCallback(onClickListener: () -> Unit): GuideDialog {
        onClickCallback = onClickListener
        return this
    }

    companion object {
        fun show3(childFragmentManager: FragmentManager, onClickListener: () -> Unit) {
            // Looks up the tag first, so a call made while a guide is already attached shows
            // nothing, and the new callback is never registered.
            var dialog = childFragmentManager.findFragmentByTag("GuideDialog")
            if (dialog == null)
                GuideDialog().setOnClickCallback(onClickListener).show(childFragmentManager, "GuideDialog")
        }
    }
}
