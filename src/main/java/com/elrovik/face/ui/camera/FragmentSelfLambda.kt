/*
 * A function object that returns the fragment it was built with.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment

internal class FragmentSelfLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
