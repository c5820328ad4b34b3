/*
 * Returns the fragment it was built with on every invoke.
 */
package com.elrovik.face.ui.selected

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
