/*
 * A fragment base that gives subclasses one shared loading dialog, plain and centred toasts, and a
 * mapping from LoadStatus to those. After the view exists it calls initViews, then passes
 * onScopeReady a coroutine scope tied to the view's STARTED state.
 */
package com.elrovik.face.ui.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.animalface.filter.R
import com.elrovik.face.ui.result.vm.LoadStatus
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {

    companion object

    /**
     * Pops the navigation back stack by default; subclasses may override it.
     */
    open fun navigateUp2() {
        findNavController().navigateUp()
    }

    /**
     * Built on first use and reused for the fragment's lifetime. Because it is not cancelable,
     * back presses and outside taps can't close it, so only dismissLoading does.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog().apply {
            setCancelable(false)
        }
    }

    fun dismissLoading() {
        // The isAdded check skips a dialog that is not showing, and any exception from the dismiss
        // is printed and ignored rather than thrown.
        try {
            if (getLoadingDialog().isAdded) {
                getLoadingDialog().dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLoadingDialog(): LoadingDialog {
        return mLoadingDialog
    }

    open fun onScopeReady(coroutineScope: CoroutineScope) {
    }

    fun showLoadingDialog() {
        try {
            if (!getLoadingDialog().isAdded) {
                // Runs any queued child transactions before the show is committed.
                childFragmentManager.executePendingTransactions()
                getLoadingDialog().show(childFragmentManager, LoadingDialog::class.java.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun initViews()

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(
            requireContext(),
            resId,
            Toast.LENGTH_LONG
        ).show()
    }

    fun showCenterToast(@StringRes resId: Int) {
        // The layout is inflated with no parent because the Toast, not a view hierarchy, holds it.
        val layoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.toast_center_layout, null)
        val toast = Toast(requireContext())
        toast.duration = 2000
        toast.view = layout
        toast.setGravity(Gravity.CENTER, 0, 0)
        val toastText = layout.findViewById(R.id.toast_text) as TextView
        toastText.setText(resId)
        toast.show()
    }

    /** A save's progress: the loading dialog while it runs, then a centred success or failure toast. */
    fun handleSaveStatus(status: LoadStatus) {
        when (status) {
            LoadStatus.LOADING -> {
                showLoadingDialog()
            }

            LoadStatus.SUCCESS -> {
                dismissLoading()
                showCenterToast(R.string.result_save_success)
            }

            LoadStatus.ERROR -> {
                dismissLoading()
                showCenterToast(R.string.result_save_fail)
            }

            // IDLE only closes the dialog, without a toast; the else branch ignores any other
            // status.
            LoadStatus.IDLE -> {
                dismissLoading()
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels its
        // scope when the view stops, so subclasses start collectors in onScopeReady again on every
        // return.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onScopeReady(this)
            }
        }
    }
}
