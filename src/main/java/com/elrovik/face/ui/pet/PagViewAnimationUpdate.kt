/*
 * Shows the status bubble PAG view with a new composition rewound to its start, then plays it
 * whether or not the fragment is visible.
 */
package com.elrovik.face.ui.pet

import android.view.View
import org.libpag.PAGFile

internal fun pagViewAnimationUpdate(
    fragment: PetFragment, composition: PAGFile
) {
    val binding = PetFragment.getBinding(fragment)

    binding.pagViewPetStatusBubble.progress = 0.0
    binding.pagViewPetStatusBubble.composition = composition
    binding.pagViewPetStatusBubble.visibility = View.VISIBLE
    binding.pagViewPetStatusBubble.play()
}
