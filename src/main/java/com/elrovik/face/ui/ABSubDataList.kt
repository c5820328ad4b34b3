/*
 * Wraps the JSON "cfgs" array as a mutable list of ABSubData records.
 */
package com.elrovik.face.ui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ABSubDataList(
    @SerializedName("cfgs")
    val cfgs: MutableList<ABSubData>
): Serializable
