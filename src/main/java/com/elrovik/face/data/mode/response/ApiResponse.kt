/*
 * Generic reply envelope: error_code and error_message fill code and message, and data carries the
 * typed payload.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiResponse<T>(
    @SerializedName("error_code")
    val code: Int =  0,
    @SerializedName("error_message")
    val message: String = "",
    @SerializedName("data")
    val data: T
): Serializable {
    /**
     * Quotes message so an empty one still shows in logs.
     */
    override fun toString(): String {
        return "ApiResponse(code=$code, message='$message', data=$data)"
    }
}
