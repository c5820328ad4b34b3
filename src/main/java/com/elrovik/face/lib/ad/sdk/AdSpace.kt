/*
 * Runs a waterfall over ad units for one placement: a request passes a filter, then units are
 * tried one at a time from the head until one loads. Each unit's callbacks are relayed to the
 * space's listener and logged to analytics as request, fill and show events. Shown splash and
 * rewarded ads update stored counters that fire one-off and milestone events. Tried units leave
 * the queue, so once all have failed a further request ends at once with code -2.
 */
package com.elrovik.face.lib.ad.sdk

import com.elrovik.face.App
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.data.AdData
import com.elrovik.face.lib.firebase.AnalyticsLogger
import com.elrovik.face.utils.SpUtils
import analytics.AnalyticsTracker
import hashing.HashUtil
import com.elrovik.face.utils.AppLogger
import java.util.LinkedList

class AdSpace(vararg adUnit: AdUnit) {
    val id: String
    val style: Int
    var listener: AdEventListener? = null
    private var units: LinkedList<AdUnit> = LinkedList<AdUnit>()

    private var filter: AdSpaceFilter = AdSpaceFilter.RewardCountFilter()

    /**
     * Code -1 means the filter refused, and no unit is tried in that case.
     */
    fun request() {
        if (filter.accept(this)) {
            loadNext()
        } else {
            listener?.loadFaile(-1, "广告加载失败，拦截器拦截了广告请求")
        }
    }

    fun trackShow(adobj: AdData) {

        // The splash count stops at 3, so the event fires only on the second splash show: 0→1, 1→2
        // (event), 2→3, after which it stays at 3.
        if (adobj.style == AdStyle.SPLASH) {
            // 开屏展示计数
            val sp = SpUtils.instance
            var count = sp.getInt2("KEY_SPLASH_SHOW_COUNT", 0)
            if (count < 3) {
                count++
                sp.putInt2("KEY_SPLASH_SHOW_COUNT", count)
            }
            if (count == 2) {
                AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_keyaction_splash",
                    HashMap()
                )
            }
        } else if (adobj.style == AdStyle.VIDEO) {
            val sp = SpUtils.instance
            // Capped at 2, this count equals 1 only after the first rewarded show, so
            // af_keyaction_reward is sent once.
            var count = sp.getInt2("KEY_REWARD_SHOW_COUNT", 0)

            if (count < 2) {
                count++
                sp.putInt2("KEY_REWARD_SHOW_COUNT", count)
            }
            if (count == 1) {
                AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_keyaction_reward",
                    HashMap()
                )
            }

            // Unlike the capped counters, this one grows on every rewarded show, and events are
            // sent only on the 10th, 12th, 15th, 20th and 25th.
            val bingoCount = sp.getInt2("KEY_REWARD_SHOW_BINGO_COUNT", 0)
            val newBinGoCount = bingoCount + 1
            sp.putInt2("KEY_REWARD_SHOW_BINGO_COUNT", newBinGoCount)
            when (newBinGoCount) {
                10 -> AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_reward_10",
                    HashMap()
                )

                12 -> AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_reward_12",
                    HashMap()
                )

                15 -> AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_reward_15",
                    HashMap()
                )

                20 -> AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_reward_20",
                    HashMap()
                )

                25 -> AnalyticsTracker.instance.logEvent(
                    App.application,
                    "af_reward_25",
                    HashMap()
                )
            }
        }
    }

    init {
        // Units are queued in the order passed, and id hashes their ids joined with '#': units 'a'
        // and 'b' give the hash of '#a#b'. Style is taken from the last unit and stays 0 when none
        // is given.
        var idStr = ""
        var adStyle = 0
        for (adItem in adUnit) {
            units.add(adItem)
            idStr = idStr + "#" + adItem.adId
            adStyle = adItem.adStyle
        }
        id = HashUtil.hash(idStr)

        style = adStyle
    }

    fun loadNext() {
        if (!units.isEmpty()) {
            // poll removes the unit from the queue, so each unit is tried at most once per space.
            val adUnit = units.poll()
            if (adUnit != null) {
                logEvent("ad_request", adUnit.adStyle, adUnit.adId, adUnit.contentId)

                adUnit.listener = object : AdUnit.IADUnitListener {
                    // A failed unit moves on to the next one; if a unit reports failure
                    // synchronously, this recurses once per unit.
                    override fun loadFaile(code: Int, msg: String) {
                        loadNext()
                    }

                    override fun loadSuccess(adData: AdData?) {

                        AppLogger.instance.e(SdkAd.tag).d("IADUnitListener loadSuccess")
                        // A success with no data counts as a failure and falls through to the next
                        // unit.
                        if (adData == null) {
                            loadNext()
                            return
                        }
                        logEvent("ad_fill", adData.style, adData.adId, adData.adPosition.contentId)

                        listener?.loadSuccess(adData)
                    }

                    override fun onShow(adData: AdData?) {
                        listener?.onAdShowed(adData)

                        // Show tracking needs the ad's style, so a null ad is still passed to the
                        // listener but is not logged or counted.
                        if (adData != null) {
                            logEvent("ad_show", adData.style, adData.adId, adData.adPosition.contentId)
                            trackShow(adData)
                        }
                    }

                    override fun onShowFail(adData: AdData?) {
                        listener?.onAdShowFail()
                    }

                    override fun onClick(adData: AdData?) {
                        listener?.onAdClicked()
                    }

                    override fun onClose(adData: AdData?) {
                        listener?.onAdClose()
                    }

                    override fun onTick(i: Int) {
                        listener?.onAdTick(i)
                    }

                    override fun onEarnedReward(adData: AdData?) {
                        listener?.onEarnedReward()
                    }

                    override fun onVideoPlayFinish(adData: AdData?) {
                        listener?.onVideoPlayFinish()

                    }

                    override fun onTimeOver(adData: AdData?) {
                        listener?.onAdTimeOver()
                    }
                }

                adUnit.load()
            }
        } else {
            // Reached both when no unit was given and when every unit has failed, with code -2.
            AppLogger.instance.e(SdkAd.tag).d("广告加载失败，广告源列表空了")
            listener?.loadFaile(-2, "广告加载失败，广告源列表空了")
        }
    }

    fun logEvent(name: String, style: Int, adId: String, contentId: String) {
        // Styles 1 and 3 both report 'native', and a style other than 1, 2, 3, 4 or 8 is sent with
        // an empty content_type.
        var type = ""
        when (style) {
            1 -> {
                type = "native"
            }

            2 -> {
                type = "inter"
            }

            3 -> {
                type = "native"
            }

            4 -> {
                type = "reward"
            }

            8 -> {
                type = "splash"
            }

        }


        val params = mutableMapOf<String, String>()
        params["value"] = adId
        params["content_type"] = type
        params["content_id"] = contentId
        AnalyticsLogger.instance.logEvent(name, params)
    }

}
