/*
 * No @SerializedName here, so a default Gson setup uses the property names as JSON keys.
 */
package com.elrovik.face.data.mode.param

import java.io.Serializable

data class ParamFaceDetect(
    val img_url: String,
    val box_only: Boolean = false,
    val async: Int = 0,
    val version: Int = 1,
) : Serializable
