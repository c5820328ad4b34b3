/*
 * Describes one template prop with its owned count, lock flag and image.
 */
package com.elrovik.face.ui

import app.data.analyse.PropEntity

data class PropBean(
    val templateProp: PropEntity,
    val ownNum: Int,
    val lock: Boolean,
    val imgResId: Int,
)
