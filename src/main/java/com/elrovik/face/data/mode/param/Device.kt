/*
 * Produces an encrypted, URL-safe string describing the device's language, country and app
 * identity. encodeDevice fills the two locale fields, serializes the object with Gson, encrypts
 * the bytes with Cipher under a fixed key and Base64-encodes the ciphertext.
 */
package com.elrovik.face.data.mode.param

import com.elrovik.face.App
import com.elrovik.face.utils.AndroidUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.apache.commons.codec.binary.Base64 as Base64Utils
import crypto.Cipher
import java.io.Serializable
import java.util.Locale
import com.elrovik.face.utils.AppLogger

/**
 * SerializedName fixes the JSON keys, so renaming properties leaves the payload unchanged.
 * Defaults fill every field except lang and country.
 */
data class Device(
    @SerializedName("lang")
    val lang: String,

    @SerializedName("country")
    val country: String,

    @SerializedName("app_version")
    val app_version: Int = 9,

    @SerializedName("pkgname")
    val pkgname: String = App.getPackageName(),

    @SerializedName("platform")
    val platform: Int = 1,

    @SerializedName("user_type")
    val user_type: Int = 1,

    @SerializedName("sub_type")
    val sub_type: Int = 2
) : Serializable {

    companion object {
        const val TAG = "Device"

        fun encodeDevice(): String {
            val device = Device(
                lang = AndroidUtils.getLanguageCode().lowercase(Locale.getDefault()),
                country = AndroidUtils.getCountryCode().lowercase(Locale.getDefault())
            )
            val gson = Gson()
            val before = gson.toJson(device)
            AppLogger.instance.tag(TAG).d(before)
            // The bytes are taken in the platform default charset, then encrypted, then turned
            // into URL-safe Base64 without padding, so the result can travel in a URL or header.
            return before.toByteArray()
                .let { Cipher.encrypt(it, Cipher.key(Base64Utils.decodeBase64("YmNySklROU4wUGFJeTgyek1RbXFmVEJI"))) }
                .let { Base64Utils.encodeBase64URLSafeString(it) }
        }

    }
}
