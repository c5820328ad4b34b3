/*
 * Binds an image resource to the list of prop entities it contains.
 */
package com.elrovik.face.ui

import app.data.analyse.PropEntity

data class PropPackBean(
    val imgResId: Int,
    val props: MutableList<PropEntity>
)
