/*
 * Decides whether an ad space may start a request, here by capping rewarded-video requests per
 * day.
 */
package com.elrovik.face.lib.ad.sdk

import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.utils.AppLogger

interface AdSpaceFilter {
    fun accept(adSpace: AdSpace): Boolean

    // 按天限制激励视频的请求次数
    open class RewardCountFilter : AdSpaceFilter {
        override fun accept(adSpace: AdSpace): Boolean {
            var rst = true
            if (adSpace.style == AdStyle.VIDEO) {
                // The key carries today's date, so the count restarts at 0 each day. With a limit
                // of 3, the first three requests are accepted and counted 1 to 3, and the fourth
                // is refused. Other styles always pass.
                val key = "KEY_SHOW_REAWARD_COUNT_${DateUtils.instance.getTodayDateString()}"
                val sp = SpUtils.instance
                val count = sp.getInt2(key, 0)

                AppLogger.instance.e(SdkAd.tag).d("激励视频已经请求的次数=$count")
                if (count < AdConstants.getValue()) {
                    sp.putInt2(key, count + 1)
                } else {
                    rst = false
                }
            }

            return rst
        }
    }
}
