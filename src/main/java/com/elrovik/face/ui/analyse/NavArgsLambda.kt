/*
 * Supplies the fragment's arguments bundle when invoked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.elrovik.face.ui.analyse

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsLambda(private val f: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return f.arguments ?: throw IllegalStateException("Fragment $f has null arguments")
    }
}
