/*
 * Suspends while PetApi fetches all pets and returns that list as is.
 */
package com.elrovik.face.ui.camera

import com.elrovik.face.data.pet.PetApi
import app.data.analyse.Pet

internal suspend fun loadAllPets(): List<Pet> {
    return PetApi.getAllPets()
}
