/*
 * Pairs a response's output string with the request identifier it belongs to.
 */
package com.elrovik.face.data.mode.response

import java.io.Serializable

data class FaceDetectData(
    val output: String,
    val request_id: String
) : Serializable
