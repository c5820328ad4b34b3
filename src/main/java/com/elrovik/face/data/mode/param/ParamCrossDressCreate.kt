/*
 * Create request that nests a ParamCrossDress under graphics_param and adds a type code, a user id
 * and a task level.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import analytics.Analytics

/**
 * The user_id default calls Analytics.userId() again each time an instance is built without it.
 */
data class ParamCrossDressCreate(
    @SerializedName("graphics_type")
    val graphics_type: Int = 33,

    @SerializedName("graphics_param")
    val reference: ParamCrossDress,

    @SerializedName("user_id")
    val user_id: String = Analytics.userId(),

    @SerializedName("task_level")
    val priority: Int
) : Serializable
