/*
 * Returns the fragment's arguments when invoked, and throws IllegalStateException if none were
 * set.
 */
package com.elrovik.face.ui.camera

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsLambda(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
