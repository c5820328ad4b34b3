/*
 * Numbers the ad networks and turns a network number into the name used in logs and revenue
 * events.
 */
package com.elrovik.face.lib.ad.sdk

import java.io.Serializable

object AdSource : Serializable {
    const val AD_DATA_SOURCE_ADMOB = 61

    const val AD_DATA_SOURCE_APPLOVIN_M = 62

    const val AD_DATA_SOURCE_MTG = 63


    /**
     * get广告源类型
     */
    fun getAdSourceStr(source: Int): String {
        val str: String
        // Unknown numbers get a fallback message instead of an exception.
        str = when (source) {
            61 -> "admob"
            62 -> "Applovin"
            63 -> "Mintegral"
            else -> "请检查广告源"
        }
        return str
    }
}
