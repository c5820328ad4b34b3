/*
 * Wraps a fragment as a function that returns that same fragment.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment

internal class FragmentProviderLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
