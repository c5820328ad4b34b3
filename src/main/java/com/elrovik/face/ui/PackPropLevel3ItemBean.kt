/*
 * Pairs a resource id, type and status with an optional list of prop entities.
 */
package com.elrovik.face.ui

import app.data.analyse.PropEntity

data class PackPropLevel3ItemBean(
    val resId: Int,
    val propType: Int,
    val propStatus: Int,
    val props: MutableList<PropEntity>?,
)
