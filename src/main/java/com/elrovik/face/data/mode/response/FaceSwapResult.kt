/*
 * Describes a face swap outcome: a result type, a result URL, an attach_info string and an animal
 * name, each read from a snake_case JSON key and defaulting to empty.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson keeps the
 * empty strings for keys missing from the JSON.
 */
data class FaceSwapResult(
    @SerializedName("result_type")
    val type: String = "",
    @SerializedName("result_url")
    val url: String = "",
    @SerializedName("attach_info")
    val faceMorphingInfoStr: String = "",
    @SerializedName("animal")
    val animal: String = "",
): Serializable {

    /**
     * Lowercase animal names, usable for matching the animal field.
     */
    companion object {
        const val ALPACA = "alpaca"     //羊驼
        const val CAT ="cat"            //猫
        const val DOG = "dog"           //狗
        const val LION = "lion"         //狮子
        const val PANDA = "panda"       //熊猫
        const val RABBIT = "rabbit"     //兔子
        const val SHEEP = "sheep"       //绵羊
        const val RACOON = "racoon"     //浣熊
        const val BEAR = "bear"         //熊
        const val KOALA = "koala"       //考拉
        const val SLOTH = "sloth"       //树懒

    }
}
