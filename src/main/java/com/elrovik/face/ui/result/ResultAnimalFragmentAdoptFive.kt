/*
 * Suspends while PetApi.adopt runs with the fixed argument 5.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.data.pet.PetApi

suspend fun adoptFive() {
    PetApi.adopt(5)
}
