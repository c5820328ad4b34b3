/*
 * Describes the app and device for a cloud request: package name, fixed version and type, the
 * Build.MODEL model, a fixed network string, device id, and lowercased language and country.
 * Defaults are evaluated on each construction. The encoded form is the Gson JSON turned into
 * URL-safe Base64.
 */
package com.elrovik.face.data.mode.param

import analytics.Analytics
import android.os.Build
import org.apache.commons.codec.binary.Base64 as Base64Encoder
import com.elrovik.face.App
import com.elrovik.face.utils.AndroidUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class GoCloudDevice(
    @SerializedName("pkg_name")
    val pkg_name: String = App.getAppPackageName(),
    @SerializedName("version_number")
    val version_number: Int = 9,
    @SerializedName("type")
    val type: Int = 1,
    @SerializedName("phone_model")
    val phone_model: String = Build.MODEL,
    @SerializedName("net_type")
    val net_type: String = "5G",
    @SerializedName("device_id")
    val device_id: String = Analytics.instance.getDeviceId(),
    @SerializedName("lang")
    val lang: String = AndroidUtils.getLanguageCode().lowercase(Locale.getDefault()),
    @SerializedName("country")
    val country: String = AndroidUtils.getCountryCode().lowercase(Locale.getDefault()),
) : Serializable {

    companion object {

        /**
         * Serializes a default [GoCloudDevice] to JSON and encodes it as URL-safe Base64.
         */
        fun toEncodedJson(): String {
            // Gson takes keys from SerializedName, so the JSON uses names such as pkg_name and
            // phone_model.
            val devicePropertiesJson = Gson().toJson(GoCloudDevice())
            val base = devicePropertiesJson.toByteArray()

            // The output has no padding and uses - and _ in place of + and /, so it fits in a
            // query or header unescaped.
            return Base64Encoder.encodeBase64URLSafeString(base)
        }
    }
}
