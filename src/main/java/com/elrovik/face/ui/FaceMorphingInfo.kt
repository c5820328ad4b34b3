/*
 * Gson fills animalName from the JSON key animal_name, not from animalName.
 */
package com.elrovik.face.ui

import com.google.gson.annotations.SerializedName

data class FaceMorphingInfo(
    @SerializedName("animal_name")
    val animalName: String
)
