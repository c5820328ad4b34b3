package com.elrovik.face.ui.analyse

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the arguments of a [Fragment], failing when none were set.
 */
public class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException instead of returning null, so callers always receive a Bundle.
     */
    override fun invoke(): Bundle {
        val args = fragment.arguments
        return args ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
