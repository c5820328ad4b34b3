/*
 * Rewinds the main pet PAG view onto a new composition, and starts playback only while the
 * fragment is visible.
 */
package com.elrovik.face.ui.pet

import org.libpag.PAGFile

internal fun pagViewAnimationEnd(fragment: PetFragment, composition: PAGFile) {
    val binding = PetFragment.getBinding(fragment)

    binding.pagViewPet.progress = 0.0
    binding.pagViewPet.composition = composition
    if (fragment.isVisible) binding.pagViewPet.play()
}
