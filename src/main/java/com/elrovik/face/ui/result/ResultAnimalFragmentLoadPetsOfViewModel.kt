/*
 * Fetches pets using whatever type the fragment's viewModel currently reports.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.data.pet.PetApi
import app.data.analyse.Pet

suspend fun ResultAnimalFragment.loadPetsOfViewModel() : List<Pet> {
    return PetApi.getPetsByType(viewModel.getPetType())
}
