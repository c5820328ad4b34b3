/*
 * Function object that returns the fragment it was constructed with on every call.
 */
package com.elrovik.face.ui.analyse

import androidx.fragment.app.Fragment

private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
