package com.elrovik.face.ui.analyse

import androidx.fragment.app.Fragment

/**
 * Supplies the given [Fragment] itself.
 */
public class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
