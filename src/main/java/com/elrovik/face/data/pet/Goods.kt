/*
 * An item with a float price, a gold count and a mutable enable flag.
 */
package com.elrovik.face.data.pet

data class Goods(
    val id: String,
    val price: Float,
    val gold: Int,
    var enable: Boolean = true
) {

    companion object
}
