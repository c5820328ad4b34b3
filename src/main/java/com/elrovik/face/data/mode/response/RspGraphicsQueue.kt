/*
 * Holds one graphics task's queue state from the server: its id, type, status, queue position,
 * wait time and result text.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is non-null in Kotlin, but Gson sets them from JSON as sent.
 */
data class RspGraphicsQueue(
    @SerializedName("task_id")
    val task_id: Long,
    @SerializedName("graphics_type")
    val graphics_type: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("queue_num")
    val queue_num: Int,
    @SerializedName("queue_time")
    val queue_time: Int,
    @SerializedName("process_result")
    val process_result: String
) : Serializable
