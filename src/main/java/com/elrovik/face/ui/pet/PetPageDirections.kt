/*
 * Builds navigation directions from a pet page: one to the pet fragment that carries a petId, and
 * one to pet selection with no arguments.
 */
package com.elrovik.face.ui.pet

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.animalface.filter.R

class PetPageDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections. As a data class, two instances with the same
     * petId are equal.
     */
    private data class ActionToPetFragment(
        val petId: Long = -1L
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_petFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read. Its "petId" key matches what
                // PetFragmentArgs.fromBundle reads, and the default -1 is written explicitly.
                val result = Bundle()
                result.putLong("petId", this.petId)
                return result
            }
    }

    companion object {
        fun actionToPetFragment(petId: Long = -1L): NavDirections =
                ActionToPetFragment(petId)

        fun actionToSelectPetFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_to_selectPetFragment)
    }
}
