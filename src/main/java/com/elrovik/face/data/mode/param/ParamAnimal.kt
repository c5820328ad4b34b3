/*
 * Request parameters for an animal morph: the image URL, result type, async and face-feature
 * flags, and an optional animal code.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A default Gson instance skips null fields, so a null animalCode leaves out animal_spec.
 */
data class ParamAnimal(
    @SerializedName("image_url")
    val animalImgUrl: String,
    @SerializedName("morphing_result_type")
    val resultType: String = "video",
    @SerializedName("async")
    val async: Int = 0,
    @SerializedName("use_face_feat")
    val useFaceFeat: Int = 1,
    @SerializedName("animal_spec")
    val animalCode: Int? = null
) : Serializable
