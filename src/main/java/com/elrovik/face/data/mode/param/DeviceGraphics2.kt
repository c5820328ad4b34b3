/*
 * Applies the same JSON, encrypt and URL-safe Base64 pipeline as Device.encodeDevice to a second
 * payload. That payload carries the package, version number, phone model, network label and device
 * id, all taken from constructor defaults.
 */
package com.elrovik.face.data.mode.param

import analytics.Analytics
import android.os.Build
import com.elrovik.face.App
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.apache.commons.codec.binary.Base64 as Base64Utils
import crypto.Cipher
import java.io.Serializable

/**
 * Every field has a default, so DeviceGraphics2() reads Build.MODEL and the analytics device id
 * when constructed; net_type is always the literal "5G", not a measured value.
 */
data class DeviceGraphics2(
    @SerializedName("pkgname")
    val pkgName: String = App.getPackageName(),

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

    ) : Serializable {

    companion object {
        fun encodeGraphics(): String {
            val deviceGraphics2 = DeviceGraphics2()
            val gson = Gson()
            val before = gson.toJson(deviceGraphics2)
            return before.toByteArray()
                .let { Cipher.encrypt(it, Cipher.key(Base64Utils.decodeBase64("YmNySklROU4wUGFJeTgyek1RbXFmVEJI"))) }
                .let { Base64Utils.encodeBase64URLSafeString(it) }
        }
    }

}
