/*
 * Supplies the ad unit ids for each placement. Every getter passes a fixed key through resolveId,
 * and the first and second getters resolve the same key.
 */
package com.elrovik.face.lib.ad

import com.elrovik.face.utils.DateUtils

object AdIds {
    fun getFirstAdId(): String {

        return resolveId("YOUR_MAX_AD_UNIT_ID_1")
    }

    fun getAdIdFor(isBanner: Boolean): String {
        return resolveId(
            if (isBanner)
                "YOUR_MAX_AD_UNIT_ID_3"
            else
                "YOUR_ADMOB_AD_UNIT_ID"
        )
    }

    fun getSecondAdId(): String {
        val homeId =
            resolveId("YOUR_MAX_AD_UNIT_ID_1")

        return homeId
    }

    fun getThirdAdId(): String {
        val homeId =
            resolveId("YOUR_MAX_AD_UNIT_ID_2")

        return homeId
    }

    fun getFourthAdId(): String {
        return resolveId("YOUR_MAX_AD_UNIT_ID_4")
    }

    /**
     * Both branches of the first-launch check yield the given id, so the result equals the input.
     */
    fun resolveId(id: String): String = if (DateUtils.instance.isFirstLaunchWithin24Hours()) id else id
}
