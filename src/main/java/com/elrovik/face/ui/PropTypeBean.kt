package com.elrovik.face.ui

import app.data.analyse.PropEntity

/** One prop type of a pet status: its picture, type code, status and the props owned of it. */
data class PropTypeBean(
    val imgResId: Int,
    val type: Int,
    val status: Int,
    val ownProps: List<PropEntity>,
)
