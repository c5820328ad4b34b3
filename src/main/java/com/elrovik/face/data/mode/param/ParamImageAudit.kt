/*
 * Wraps one URL; without @SerializedName, Gson keys it by its property name.
 */
package com.elrovik.face.data.mode.param

import java.io.Serializable

data class ParamImageAudit(
    val url: String
) : Serializable
