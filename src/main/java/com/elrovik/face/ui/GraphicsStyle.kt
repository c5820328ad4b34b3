/*
 * Describes a fixed set of animal graphics styles, each carrying a style code, a lowercase name
 * and a content type, with companion lookups from a content type or a name back to the matching
 * object. The class is Serializable, so a chosen style can be passed in a Bundle or Intent extra.
 */
package com.elrovik.face.ui

import java.io.Serializable

sealed class GraphicsStyle(
    val style: Int,
    val des: String,
    val contentType: Int
): Serializable {

    object Cat: GraphicsStyle(40001, "cat", 21)
    object Dog: GraphicsStyle(40002, "dog", 22)
    object Rabbit: GraphicsStyle(40003, "rabbit", 23)
    object Sheep: GraphicsStyle(40004, "sheep", 25)
    object Bear: GraphicsStyle(40005, "bear", 24)
    object Panda: GraphicsStyle(40006, "panda", 27)
    object Sloth: GraphicsStyle(40007, "sloth", 30)
    object Koala: GraphicsStyle(40008, "koala", 31)
    object Lion: GraphicsStyle(40009, "lion", 26)
    object Racoon: GraphicsStyle(40010, "racoon", 29)
    /**
     * Racoon1 shares its style code and content type with Racoon and differs only in its spelled
     * name.
     */
    object Racoon1: GraphicsStyle(40010, "raccoon", 29)
    object Alpaca: GraphicsStyle(40011, "alpaca", 28)
    object Auto: GraphicsStyle(40099, "auto", -1)

    companion object {
        /**
         * Matches the hint against each object's content type in order; 29 yields Racoon, never
         * Racoon1, and Auto's -1 or any unlisted number returns null.
         */
        fun findByContentType(hint: Int): GraphicsStyle? {
            return when(hint) {
                Cat.contentType -> Cat
                Dog.contentType -> Dog
                Rabbit.contentType -> Rabbit
                Sheep.contentType -> Sheep
                Bear.contentType -> Bear
                Panda.contentType -> Panda
                Sloth.contentType -> Sloth
                Koala.contentType -> Koala
                Lion.contentType -> Lion
                Racoon.contentType -> Racoon
                Alpaca.contentType -> Alpaca
                else -> null
            }
        }

        /**
         * Exact, case-sensitive match on the name, so both spellings of the raccoon resolve,
         * "auto" gives Auto, and anything else gives null.
         */
        fun findByDes(des: String): GraphicsStyle? {
            return when(des) {
                Cat.des -> Cat
                Dog.des -> Dog
                Rabbit.des -> Rabbit
                Sheep.des -> Sheep
                Bear.des -> Bear
                Panda.des -> Panda
                Sloth.des -> Sloth
                Koala.des -> Koala
                Lion.des -> Lion
                Racoon.des -> Racoon
                Racoon1.des -> Racoon1
                Alpaca.des -> Alpaca
                Auto.des -> Auto
                else -> null
            }
        }
    }
}
