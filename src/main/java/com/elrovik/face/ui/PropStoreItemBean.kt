/*
 * Groups the prop beans shown under one store section title.
 */
package com.elrovik.face.ui

data class PropStoreItemBean(
    val title: String,
    val propBeans: MutableList<PropBean>,
)
