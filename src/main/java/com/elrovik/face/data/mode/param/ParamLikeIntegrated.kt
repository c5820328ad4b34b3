/*
 * Bundles a DeviceIntegrated object, cid, phone id and like value for Gson.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The userId property is written under the JSON key phone_id.
 */
data class ParamLikeIntegrated(
    @SerializedName("device")
    val deviceIntegrated: DeviceIntegrated,
    @SerializedName("cid")
    val cid: Long, // integrate的cid
    @SerializedName("phone_id")
    val userId: String, // 用户的唯一标识
    @SerializedName("like_enum")
    val like: Int
) : Serializable
