/*
 * Builds a device description from the current country and language codes plus fixed numeric
 * defaults. It can also serialize that description with Gson to JSON and then to URL-safe Base64,
 * giving a single string value for a request. Each encoding call builds a fresh default, so the
 * string reflects the locale at call time.
 */
package com.elrovik.face.data.mode.param

import org.apache.commons.codec.binary.Base64 as Base64Encoder
import com.elrovik.face.utils.AndroidUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class DeviceIntegrated(
    @SerializedName("country")
    val country: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("app_version")
    val app_version: Int = 9,
    @SerializedName("platform")
    val platform: Int = 1,
    @SerializedName("user_type")
    val user_type: Int = 1,
    @SerializedName("sub_type")
    val sub_type: Int = 2,
) : Serializable {
    companion object {

        /**
         * default object
         */
        fun createDefault(): DeviceIntegrated {
            // Only country and language are passed; both are lowercased with the default locale,
            // and the four numeric fields keep their declared defaults.
            return DeviceIntegrated(
                country = AndroidUtils.getCountryCode().lowercase(Locale.getDefault()),
                lang = AndroidUtils.getLanguageCode().lowercase(Locale.getDefault())
            )
        }

        /**
         * Serializes a default [DeviceIntegrated] to JSON and encodes it as URL-safe Base64.
         */
        fun toEncodedJson(): String {
            val devicePropertiesJson = Gson().toJson(createDefault())
            // Kotlin's toByteArray encodes the JSON as UTF-8 by default.
            val base = devicePropertiesJson.toByteArray()

            // The URL-safe alphabet uses - and _ and omits padding, so the string needs no
            // escaping in a URL.
            return Base64Encoder.encodeBase64URLSafeString(base)
        }
    }
}
