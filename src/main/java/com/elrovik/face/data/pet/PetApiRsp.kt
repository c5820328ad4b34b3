/*
 * A generic response holding a status code, a message and an optional payload.
 */
package com.elrovik.face.data.pet

/**
 * api 接口数据
 */
data class PetApiRsp<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T? = null

) {
    companion object
}
