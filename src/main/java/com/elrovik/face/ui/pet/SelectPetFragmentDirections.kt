/*
 * Creates the direction from pet selection to the pet fragment and carries the chosen petId, which
 * defaults to -1. The private constructor leaves the companion factory as the only way to obtain
 * it.
 */
package com.elrovik.face.ui.pet

import androidx.navigation.NavDirections
import android.os.Bundle
import com.animalface.filter.R

class SelectPetFragmentDirections private constructor() {
    private data class ActionSelectPetFragmentToPetFragment(
        val petId: Long = -1L
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectPetFragment_to_petFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // Written under "petId", the key PetFragmentArgs.fromBundle reads. The default -1
                // is stored explicitly, so the receiver reads -1, not the 0 that getLong returns
                // for a missing key.
                val result = Bundle()
                result.putLong("petId", this.petId)
                return result
            }
    }

    companion object {
        fun actionSelectPetFragmentToPetFragment(petId: Long = -1L): NavDirections =
                ActionSelectPetFragmentToPetFragment(petId)
    }
}
