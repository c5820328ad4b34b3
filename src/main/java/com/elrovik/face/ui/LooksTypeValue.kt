/*
 * Three integers grouped as one value, compared and copied field by field.
 */
package com.elrovik.face.ui

data class LooksTypeValue(
    val value1: Int,
    val value2: Int,
    val value3: Int,
)
