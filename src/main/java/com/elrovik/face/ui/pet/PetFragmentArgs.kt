/*
 * Rebuilds the pet fragment's arguments from a Bundle, reading "petId" as a Long and using -1 when
 * the key is absent.
 */
package com.elrovik.face.ui.pet

import android.os.Bundle
import androidx.navigation.NavArgs

data class PetFragmentArgs(
    val petId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PetFragmentArgs {
            bundle.setClassLoader(PetFragmentArgs::class.java.classLoader)
            val __petId : Long
            // The key check keeps the default at -1, because Bundle.getLong returns 0 for a
            // missing key.
            if (bundle.containsKey("petId")) {
                __petId = bundle.getLong("petId")
            } else {
                __petId = -1L
            }
            return PetFragmentArgs(__petId)
        }
    }
}
