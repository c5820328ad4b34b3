/*
 * A fragment with no view requests runtime permissions and reports one pass or fail result through
 * the shared listener. requestPermissions removes any earlier fragment with the same tag, stores
 * the callback, and adds a new fragment with the permission array in its arguments. onCreate then
 * either finishes at once when everything is already granted or launches the system request.
 * handlePermissionResult reduces the returned map to a single boolean. Every path ends in
 * finishWithResult.
 */
package com.elrovik.face.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.SpUtils

class PermissionsFragment : Fragment() {
    /**
     * Filled in onCreate from the arguments; reading it earlier throws.
     */
    lateinit var permissions: Array<String>

    /**
     * The removal is only scheduled by the commit, so the listener runs before the fragment is
     * actually gone. Allowing state loss lets this run after the host has saved its state.
     */
    fun finishWithResult(pass: Boolean) {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        PermissionResultHolder.listener?.invoke(pass)
    }

    /**
     * Registered as a field initializer so it exists before the fragment reaches the started
     * state, which the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handlePermissionResult(it)
        }

    /**
     * An empty map counts as a denial. Only keys in the requested array can fail the result: for
     * example {CAMERA=true, RECORD_AUDIO=false} gives false.
     */
    fun handlePermissionResult(it: Map<String, Boolean>) {
        AppLogger.d(TAG, "Result permissions.entries.size = ${it.entries.size}")
        if (it.entries.isEmpty()) {
            finishWithResult(false)
            return
        }
        var result = true
        for (entry in it.entries) {
            val key = entry.key
            val value = entry.value
            AppLogger.d(TAG, "key = $key ; value = $value")
            if (permissions.contains(entry.key) && !entry.value) {
                result = false
            }
        }
        // Stores the inverse of the result, so true means at least one requested permission was
        // refused.
        SpUtils.putBoolean2("PERMISSION_DENY", result.not())
        if (!result) {
            finishWithResult(false)
        } else {
            finishWithResult(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the arguments or the "permissions" array are missing.
        permissions = requireArguments().getStringArray("permissions")!!
        val context = requireContext()
        if (!hasAllPermissions(context)) {
            permissionLauncher.launch(permissions)
        } else {
            finishWithResult(true)
        }
    }


    fun hasAllPermissions(context: Context): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    companion object {
        private const val TAG = "PermissionsFragment"
        /**
         * Works like hasAllPermissions but without an instance, and logs each status; an empty
         * array returns true.
         */
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            for (permission in permissions) {
                val checkSelfPermission = ContextCompat.checkSelfPermission(context, permission)
                AppLogger.d(TAG, "checkSelfPermission permission = $permission : result = $checkSelfPermission")
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        fun requestPermissions(
            fragmentManager: FragmentManager,
            permissions: Array<String>,
            block: (Boolean) -> Unit
        ) {
            // Using one fixed tag keeps at most one such fragment tracked. The old fragment is
            // removed first, and its callback is lost because the holder keeps only one listener.
            val tag = "PermissionsFragment"
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                AppLogger.d(TAG, "remove $tag")
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            PermissionResultHolder.listener = block
            val bundle = Bundle()
            bundle.putStringArray("permissions", permissions)
            fragmentManager.beginTransaction()
                .add(PermissionsFragment().apply {
                    arguments = bundle
                }, tag)
                .commitAllowingStateLoss()
            AppLogger.d(TAG, "add $tag")
        }

    }

}
