/*
 * Returns PetApi.getPetsByType's list for the fixed argument 5, unchanged.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.data.pet.PetApi
import app.data.analyse.Pet

suspend fun loadPets5() : List<Pet> {
    return PetApi.getPetsByType(5)
}
