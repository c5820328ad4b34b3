/*
 * Shows a full-screen rating prompt with a looping cat animation and three buttons. Close and no
 * both show a thank-you toast and dismiss. Yes passes the activity to AndroidUtils.requestReview
 * and dismisses. The animation plays in onResume and pauses in onPause, tied to the fragment
 * lifecycle. Whenever the view is created, the stored RATE_FLAG is set to false.
 */
package com.elrovik.face.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogRateBinding
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import listener.SafeClickListener

class RateDialog : DialogFragment() {
    /**
     * Assigned in onCreateView. The lifecycle and click methods below run later and read it.
     */
    private lateinit var binding: DialogRateBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogRateBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.pagImageView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.pagImageView.play()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists once super.onStart has run. Attributes set here make it fill
        // the screen.
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgClose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                // The toast is skipped when the fragment is detached, but dismiss still runs.
                activity?.let {
                    Toast.makeText(it, R.string.thx_advice, Toast.LENGTH_SHORT).show()
                }
                dismiss()
            }
        })
        binding.tvYes.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                activity?.let { AndroidUtils.requestReview(it) }
                dismiss()
            }
        })
        binding.tvNo.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                activity?.let {
                    Toast.makeText(it, R.string.thx_advice, Toast.LENGTH_SHORT).show()
                }
                dismiss()
            }
        })
        binding.pagImageView.setPath("assets://rate_cat.pag")
        binding.pagImageView.setRepeatCount(-1)
        // Runs on every view creation, including recreation after a configuration change.
        SpUtils.putBoolean("RATE_FLAG", false)
    }

    companion object {
        fun show(childFragmentManager: FragmentManager) {
            // The tag check makes a second call do nothing while a RateDialog is already added to
            // this manager.
            if (childFragmentManager.findFragmentByTag("RateDialog") == null) {
                RateDialog().show(childFragmentManager, "RateDialog")
            }
        }
    }
}
