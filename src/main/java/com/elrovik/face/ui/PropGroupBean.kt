/*
 * Summarises a prop group by status, image, count and lock flag.
 */
package com.elrovik.face.ui

data class PropGroupBean(
    val status: Int,
    val imgResId: Int,
    val num: Int,
    val lock: Boolean,
)
