/*
 * Reads the four text arguments of the secondary result screen back from a Bundle. fromBundle
 * checks appearance, character, inner and inSummary in that order. Each must be present and
 * non-null, and the first one that fails throws IllegalArgumentException naming its key. None has
 * a default, so the caller must write all four, as
 * ResultAnimalFragmentDirections.toResultAnimalIptFragment does.
 */
package com.elrovik.face.ui.result

import android.os.Bundle

import androidx.navigation.NavArgs

data class ResultAnimalIptFragmentArgs(
    val appearance: String,
    val character: String,
    val inner: String,
    val inSummary: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultAnimalIptFragmentArgs {
            // This matches the other argument readers, even though every value read here is a
            // string.
            bundle.setClassLoader(ResultAnimalIptFragmentArgs::class.java.classLoader)
            val __appearance : String?
            if (bundle.containsKey("appearance")) {
                __appearance = bundle.getString("appearance")
                // A key that exists with a null value, such as one stored by putString(key, null),
                // is rejected just as a missing key is.
                if (__appearance == null) {
                    throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
            }
            val __character : String?
            if (bundle.containsKey("character")) {
                __character = bundle.getString("character")
                if (__character == null) {
                    throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
            }
            val __inner : String?
            if (bundle.containsKey("inner")) {
                __inner = bundle.getString("inner")
                if (__inner == null) {
                    throw IllegalArgumentException("Argument \"inner\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inner\" is missing and does not have an android:defaultValue")
            }
            val __inSummary : String?
            if (bundle.containsKey("inSummary")) {
                __inSummary = bundle.getString("inSummary")
                if (__inSummary == null) {
                    throw IllegalArgumentException("Argument \"inSummary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inSummary\" is missing and does not have an android:defaultValue")
            }
            // The arguments must follow the declared field order; swapping two strings would still
            // compile but pass the wrong text.
            return ResultAnimalIptFragmentArgs(__appearance, __character, __inner, __inSummary)
        }
    }
}
