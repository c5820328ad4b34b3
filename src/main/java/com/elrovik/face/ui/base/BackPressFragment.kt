/*
 * A fragment base that registers its own debouncing BackPressCallback with the activity's back
 * dispatcher when attached and removes it when detached. Accepted presses reach the subclass's
 * onBackPressed.
 */
package com.elrovik.face.ui.base

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

abstract class BackPressFragment : Fragment() {

    private val mBackPressedCallback: BackPressCallback by lazy { BackPressCallback(this) }

    fun getBackPressedCallback(): OnBackPressedCallback { return mBackPressedCallback }

    abstract fun onBackPressed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as the LifecycleOwner makes the dispatcher treat the callback as
        // active only while the fragment is at least STARTED.
        requireActivity().onBackPressedDispatcher.addCallback(this, getBackPressedCallback())
    }

    override fun onDetach() {
        super.onDetach()
        getBackPressedCallback().remove()
    }

    /**
     * Time of the last press the callback let through, read and written only by BackPressCallback;
     * 0 means none yet.
     */
    internal var lastBackPressTime: Long = 0
}
