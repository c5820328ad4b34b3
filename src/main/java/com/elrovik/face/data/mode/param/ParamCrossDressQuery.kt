/*
 * Query request that names a task by id, with graphics_type defaulting to 33 as in the create
 * request.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamCrossDressQuery(
    @SerializedName("graphics_type")
    val graphics_type: Int = 33,

    @SerializedName("task_id")
    val task_id: Long
) : Serializable
