package hashing

import java.security.MessageDigest

/** Hex MD5 of a string. */
object HashUtil {
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
