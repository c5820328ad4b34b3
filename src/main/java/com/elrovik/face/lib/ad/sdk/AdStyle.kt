/*
 * Numbers the ad formats and maps a format either to a display label for logs or to the ad-type
 * value sent with revenue events.
 */
package com.elrovik.face.lib.ad.sdk

import java.io.Serializable

object AdStyle : Serializable {
    /**
     * Banner
     */
    const val BANNER = 1

    const val FULL_SCREEN = 2

    /**
     * Native
     */
    const val NATIVE = 3

    /**
     * Banner 300X250
     */
    const val BANNER_300_250 = 5

    /**
     * Values are not in declaration order; 4 is the rewarded video style that the request filter
     * and show counters check.
     */
    const val VIDEO = 4

    /**
     * Native信息流
     */
    const val NATIVE_INFO_FLOW = 6


    const val FULL_SCREEN_VIDEO = 7

    const val SPLASH = 8

    const val BANNER_NATIVE = 9

    /**
     * Express信息流
     */
    const val EXPRESS_INFO_FLOW = 10
    const val INTERSTITIAL_FULL = 11

    /**
     * 广告类型
     */
     fun getAdStyleStr(adStyle: Int): String {
        val adStyleStr: String
        adStyleStr = when (adStyle) {
            SPLASH -> "开屏"
            BANNER -> "BANNER"
            FULL_SCREEN -> "插屏"
            VIDEO -> "激励视频"
            NATIVE, EXPRESS_INFO_FLOW -> "信息流"
            INTERSTITIAL_FULL -> "插全屏"
            else -> "请检查广样式"
        }

        return adStyleStr
    }

     fun getAfAdrevAdType(adStyle: Int): String {
        val adStyleStr: String
        // Both interstitial styles map to 'inter'. Styles 5, 6, 7 and 9 have no case and get the
        // fallback message.
        adStyleStr = when (adStyle) {
            BANNER -> "banner"
            FULL_SCREEN -> "inter"
            VIDEO -> "reward"
            SPLASH -> "splash"
            NATIVE, EXPRESS_INFO_FLOW -> "信息流"
            INTERSTITIAL_FULL -> "inter"

            else -> "请检查广样式"
        }

        return adStyleStr
    }
}
