/*
 * Carries one configuration record decoded by Gson, with every JSON key bound to the property of
 * the same name; implementing Serializable lets a whole record go through Java serialization, such
 * as Intent extras.
 */
package com.elrovik.face.ui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection, so a key missing from the JSON leaves a String property null
 * despite its non-null type, and leaves an Int property at 0.
 */
data class ABSubData(
    @SerializedName("cfg_tb_id")
    val cfg_tb_id: Int,
    @SerializedName("cfg_id")
    val cfg_id: Int,
    @SerializedName("home_button")
    val home_button: String,
    @SerializedName("unlock_screen")
    val unlock_screen: String,
    @SerializedName("interval")
    val interval: String,
    @SerializedName("attribute")
    val attribute: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("pretry_button")
    val pretry_button: String,
    @SerializedName("ad_style")
    val ad_style: String,
    @SerializedName("sku_id")
    val sku_id: String,
    @SerializedName("campaign")
    val campaign: String,
    @SerializedName("purchase_show")
    val purchase_show: String,
    @SerializedName("homepage_process")
    val homepage_process: String,
    @SerializedName("subscribepage_style")
    val subscribepage_style: String,
    @SerializedName("style")
    val style: String,
    @SerializedName("scene")
    val scene: String,
    @SerializedName("user_type")
    val user_type: String
): Serializable
