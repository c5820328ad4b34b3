/*
 * Describes the device as a Gson-serializable payload. createDevice fills only the id, language,
 * country and a fixed version number, leaving the other strings empty, app_version_number aside,
 * and dtype at 1.
 */
package com.elrovik.face.data.remote.go

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

import analytics.Analytics

class Device : Serializable {
    @SerializedName("did")
    var did: String = ""

    @SerializedName("dtype")
    val dtype = 1

    @SerializedName("lang")
    var lang: String = ""

    @SerializedName("country")
    var country: String = ""

    @SerializedName("country_sim")
    var country_sim: String = ""

    @SerializedName("net_type")
    var net_type: String = ""

    @SerializedName("channel")
    var channel: String = ""

    @SerializedName("phone_model")
    var phone_model: String = ""

    @SerializedName("app_version_name")
    var app_version_name: String = ""

    @SerializedName("app_version_number")
    var app_version_number: Int = 0

    @SerializedName("system_version_name")
    var system_version_name: String = ""

    companion object {
        @JvmStatic
        fun createDevice() : Device {
            return collectDeviceInfo()
        }

        private fun collectDeviceInfo(): Device {
            val device = Device()
            device.did = Analytics.Ids.deviceId()
            // Root locale casing avoids locale-specific rules such as the Turkish dotless i; a
            // default locale of en_US gives lang "en" and country "US".
            device.lang = Locale.getDefault().language.lowercase(Locale.ROOT)
            device.country = Locale.getDefault().country.uppercase(Locale.ROOT)
            device.app_version_number = 9
            return device
        }
    }
}
