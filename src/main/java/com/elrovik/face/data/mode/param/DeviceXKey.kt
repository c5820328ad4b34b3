/*
 * Holds package name, version, product name and device id for serialization under the JSON keys
 * set by SerializedName.
 */
package com.elrovik.face.data.mode.param

import analytics.Analytics
import com.elrovik.face.App
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceXKey(
    @SerializedName("package_name")
    val pkgName: String = App.getAppPackageName(),
    @SerializedName("package_version")
    val version_number: Int = 9,
    @SerializedName("product_name")
    val product_name: String = "AnimalFace GP",
    @SerializedName("device_id")
    val device_id: String = Analytics.instance.getDeviceId(),
    ) : Serializable {

    companion object {

        /**
         * default object
         */
        fun createDefault(): DeviceXKey {
            // Every field takes its default, so App and Analytics.instance are read again on each
            // call.
            return DeviceXKey()
        }
    }
}
