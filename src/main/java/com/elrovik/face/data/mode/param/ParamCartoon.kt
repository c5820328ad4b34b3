/*
 * Request body for a portrait image URL and a style code, sent with fixed defaults for the other
 * numeric options.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only portraitImgUrl and graphicsCode must be passed; every other key keeps its default unless
 * the caller overrides it.
 */
data class ParamCartoon(
    @SerializedName("img_url")
    val portraitImgUrl: String,
    @SerializedName("style")
    val graphicsCode: Int,
    @SerializedName("version")
    val version: Int = 3,
    @SerializedName("cartoon_all")
    val cartoonAll: Int = 0,
    @SerializedName("output_media_type")
    val mediaType: Int = 2,
    @SerializedName("cloud_tag")
    val cloudTag: Int = 3,
    @SerializedName("async")
    val async: Int = 0,
) : Serializable {
    /**
     * Named Int constants; nothing in this class ties them to graphicsCode or any other field.
     */
    companion object {
        //丧尸
        const val ZOMBIE = 21;

        const val FIGURES = 11;

        //卡通
        const val CARTOON = 36;

        //猩猩脸
        const val ORANGUTAN_FACE = 10018;

        const val SMILE = 10016;

        const val EYES_ROLL = 10021;

        const val POUT = 10014;

        const val SAD = 10012;

        //惊讶
        const val SHOCK = 10019;
    }
}
