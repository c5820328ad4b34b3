/*
 * Yields the fragment's arguments Bundle, throwing IllegalStateException naming the fragment when
 * none were set.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import androidx.fragment.app.Fragment

class ResultAnimalFragmentNavArgsLambda(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
