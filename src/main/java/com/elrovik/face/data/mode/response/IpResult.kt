/*
 * Maps the country, city_name and region_name keys to location fields, each an empty string when
 * its key is absent.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IpResult(
    @SerializedName("country")
    val country: String = "",
    @SerializedName("city_name")
    val city: String = "",
    @SerializedName("region_name")
    val region: String = ""
) : Serializable
