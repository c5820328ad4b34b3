/*
 * Returns the same fragment on every call, as a function-shaped producer.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment

internal class ThisFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
