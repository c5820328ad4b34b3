/*
 * Request body with a required product id and an optional module id that defaults to null, which
 * Gson leaves out unless null serialization is on.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamDress(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("module_id") val moduleId: String? = null,
) : Serializable
