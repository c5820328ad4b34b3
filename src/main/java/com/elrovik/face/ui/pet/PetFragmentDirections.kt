/*
 * Provides the argument-free navigation action from the pet screen to pet selection. The private
 * constructor leaves the companion factory as the only entry point.
 */
package com.elrovik.face.ui.pet

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.animalface.filter.R

class PetFragmentDirections private constructor() {
    companion object {
        fun actionPetFragmentToSelectPetFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_petFragment_to_selectPetFragment)
    }
}
