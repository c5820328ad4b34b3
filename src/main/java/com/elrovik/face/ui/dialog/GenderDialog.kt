/*
 * A full-screen dialog fragment with no title that lets the user pick one of three gender codes: 0
 * for the auto row, 1 for male and 2 for female. When the view is created, it reads the current
 * code from FaceAnalyseStartFragment and turns that row's label white. Tapping a row writes the
 * new code back there, passes the same code to the callback and dismisses the dialog. Callers open
 * it through show4, which attaches the callback and then shows the dialog under the tag
 * "GenderDialog", but only if no fragment with that tag is already present.
 */
package com.elrovik.face.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.GenderDialogBinding
import com.elrovik.face.ui.analyse.FaceAnalyseStartFragment
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R
import listener.SafeClickListener

class GenderDialog : DialogFragment() {

    /**
     * Receives the chosen code. If it is null, a choice only updates the shared value in
     * FaceAnalyseStartFragment.
     */
    private var listener: ((Int) -> Unit)? = null
    private lateinit var binding: GenderDialogBinding

    companion object Launcher {
        /**
         * The tag lookup stops a second copy from stacking when this is called twice before the
         * first dialog is dismissed. The lookup and show must use the same tag string.
         */
        fun show4(childFragmentManager: FragmentManager, clickListener: (Int) -> Unit) {
            if (childFragmentManager.findFragmentByTag("GenderDialog") == null) {
                val dialog = GenderDialog()
                dialog.setListener(clickListener).show(childFragmentManager, "GenderDialog")
            }
        }
    }

    /**
     * Returns this so the call can be chained into show, as show4 does.
     */
    fun setListener(listener: (Int) -> Unit): GenderDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_normal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenderDialogBinding.inflate(inflater)
        return binding.root
    }


    /**
     * Runs after the dialog has been created, so dialog?.window is normally available. The
     * null-safe calls turn this into a no-op if it is not.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelText.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                dismiss()
            }
        })

        // A code other than 0, 1 or 2 leaves all three labels in their layout colour.
        when (FaceAnalyseStartFragment.getGender()) {
            0 -> binding.autoText.setTextColor(AndroidUtils.getColorById(R.color.white))
            1 -> binding.maleText.setTextColor(AndroidUtils.getColorById(R.color.white))
            2 -> binding.femaleText.setTextColor(AndroidUtils.getColorById(R.color.white))
        }

        binding.autoView.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                // The shared value is updated before the callback runs, so a callback that calls
                // FaceAnalyseStartFragment.getGender() already sees the new code.
                FaceAnalyseStartFragment.setGender(0)
                listener?.invoke(0)
                dismiss()
            }
        })
        binding.maleView.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                FaceAnalyseStartFragment.setGender(1)
                listener?.invoke(1)
                dismiss()
            }
        })
        binding.femaleView.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                FaceAnalyseStartFragment.setGender(2)
                listener?.invoke(2)
                dismiss()
            }
        })
    }
}
