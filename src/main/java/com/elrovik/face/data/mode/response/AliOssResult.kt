/*
 * Holds an object name with its file URL; neither field has a JSON annotation.
 */
package com.elrovik.face.data.mode.response

import java.io.Serializable

data class AliOssResult(val objectName: String, val fileUrl: String): Serializable
