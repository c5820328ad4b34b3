/*
 * Represents one ad slot from one network and carries it through loading and revenue reporting.
 * load asks a factory for a network-specific processor and listens to it. Load results go to the
 * unit's listener, which AdSpace sets before calling load, while display events are relayed to the
 * AdData stored on success. Paid events become an af_ad_revenue analytics event plus a
 * network-specific revenue report. Events that arrive before a successful load find no stored data
 * and are dropped.
 */
package com.elrovik.face.lib.ad.sdk

import android.content.Context
import com.elrovik.face.App
import com.elrovik.face.lib.ad.SdkAd
import com.elrovik.face.lib.ad.sdk.config.BaseOpt
import com.elrovik.face.lib.ad.sdk.data.AdData
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.appopen.AppOpenAd
import revenue.RevenueReporter
import app.ad.loader.AdLoader2
import app.ad.loader.AdProcessorFactory
import analytics.AnalyticsTracker
import com.elrovik.face.utils.AppLogger
import java.io.Serializable
import java.util.Locale

class AdUnit(
    val context: Context,
    adId: String,
    val adStyle: Int,
    val adSource: Int,
    val contentId: String
) {

    /**
     * Settable only here because init may replace it with the first part of a combined Mintegral
     * id.
     */
    var adId: String
        private set
    /**
     * Fifteen seconds, in milliseconds.
     */
    val timeout: Int = 15 * 1000
    /**
     * Set by a successful load and read by later display and paid callbacks.
     */
    private var data: AdData? = null
    var listener: IADUnitListener? = null
    var options: BaseOpt? = null
        private set
    var secondaryAdId: String = ""
        private set

    init {
        this.adId = adId
        // medition 的 secondaryAdId 是 id | secondaryAdId 组合
        if (adSource == AdSource.AD_DATA_SOURCE_MTG) {
            // A Mintegral id must contain '|'. For example, 'a|b' sets adId to 'a' and
            // secondaryAdId to 'b', while an id without '|' makes ids[1] throw out of the
            // constructor. Any part after a second '|' is ignored.
            val ids = adId.split("|")
            this.adId = ids[0]
            secondaryAdId = ids[1]
        }
    }


    fun load() {
        // A null processor means no loader fits this source and style, and the listener gets code
        // -3.
        val processor = AdProcessorFactory.createProcessor(this)

        if (processor != null) {
            AppLogger.instance.e(SdkAd.tag)
                .d(
                    "当前广告调用 pos.load() 加载广告 adId:" + adId
                            + "_adSource: " + AdSource.getAdSourceStr(adSource) + " adStyle: "
                            + AdStyle.getAdStyleStr(adStyle)
                )
            processor.setListener(object : AdLoader2.AdEventListener {
                override fun loadFaile(i: Int, errorMsg: String) {
                    listener?.loadFaile(i, errorMsg)
                }

                override fun loadSuccess(data: AdData?) {
                    AppLogger.instance.e(SdkAd.tag).d("IAdProcessor loadSuccess()=")
                    // The qualifier is needed because the parameter named data hides the field.
                    this@AdUnit.data = data
                    listener?.loadSuccess(data)
                }

                override fun onPaidEvent(value: Any?) {
                    AppLogger.instance.e(SdkAd.tag).d("onPaidEvent()=$value")

                    if (value != null) {
                        // Any exception while formatting or reporting is caught and dropped, so it
                        // never reaches the processor's callback.
                        try {
                            if (value is AdValue) {
                                AppLogger.instance.e(SdkAd.tag)
                                    .d(
                                        String.format(
                                            "Paid event of value %d microcents in currency %s of precision %s%n occurred",
                                            value.valueMicros,
                                            value.currencyCode,
                                            value.precisionType
                                        )
                                    )
                                // 真实 AdMob 回调转化为 x.xxx 格式
                                val microValue = value.valueMicros
                                // AdValue counts micro-units, so 1234 becomes 0.001234.
                                // Locale.ENGLISH keeps the decimal point a dot on every device
                                // locale.
                                val rst = microValue.toDouble() / 1000000.0
                                val revenueStr = String.format(Locale.ENGLISH, "%.6f", rst)

                                // An empty or missing currency code is sent as USD.
                                AnalyticsTracker.instance.logEvent(
                                    App.application, "af_ad_revenue", mutableMapOf<String, String>(
                                        "af_currency" to if (value.currencyCode?.isNotEmpty() == true) value.currencyCode else "USD",
                                        "af_revenue" to revenueStr,
                                        "af_adrev_ad_type" to AdStyle.getAfAdrevAdType(adStyle),
                                        "af_description" to AdSource.getAdSourceStr(adSource),
                                    )
                                )

                                // Only AdMob formats expose responseInfo. Any other stored ad, or
                                // no stored ad, skips the AdMob revenue report, while the
                                // analytics event above is still sent.
                                val ad = data?.ad
                                if (ad != null) {
                                    val info = when (ad) {
                                        is AppOpenAd -> ad.responseInfo
                                        is InterstitialAd -> ad.responseInfo
                                        is RewardedAd -> ad.responseInfo
                                        is AdView -> ad.responseInfo
                                        else -> null
                                    }
                                    if (info != null) {
                                        RevenueReporter.reportAdMob(info, value)
                                    }
                                }
                            } else if (value is MaxAd) {
                                // MaxAd revenue is already a decimal amount and is always reported
                                // as USD.
                                val rst = value.revenue
                                val revenueStr = String.format(Locale.ENGLISH, "%.6f", rst)
                                AppLogger.instance.e(SdkAd.tag)
                                    .d("Paid event of value =${revenueStr} microcents")

                                AnalyticsTracker.instance.logEvent(
                                    App.application, "af_ad_revenue", mutableMapOf<String, String>(
                                        "af_currency" to "USD",
                                        "af_revenue" to revenueStr,
                                        "af_adrev_ad_type" to AdStyle.getAfAdrevAdType(adStyle),
                                        "af_description" to AdSource.getAdSourceStr(adSource),
                                    )
                                )

                                RevenueReporter.reportMaxRevenue(value)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun onClick() {
                    data?.onAdClicked()
                }

                override fun onClose() {
                    data?.onAdClosed()
                }

                // The AdData passed in is ignored; the one stored at load time is notified.
                override fun onShow(adData: AdData?) {
                    data?.onAdShowed()
                }

                override fun onAdShowFail() {
                    data?.onAdShowFail()
                }

                // Processor callbacks map onto AdData under other names: a code becomes a tick, a
                // dismiss becomes video play finished, and complete becomes earned reward.
                override fun onAdCode(code: Int) {
                    data?.onAdTick(code)
                }

                override fun onAdDismiss() {
                    data?.onVideoPlayFinish()
                }

                override fun onAdComplete() {
                    data?.onEarnedReward()

                }

            })
        } else {
            AppLogger.instance.e(SdkAd.tag).d("没有找到对应的Processor广告加载器")
            listener?.loadFaile(-3, "没有找到对应的Processor广告加载器")
        }
    }

    /**
     * AdSpace implements this per unit and relays each callback to its own listener.
     */
    interface IADUnitListener : Serializable {
        fun loadFaile(i: Int, errorMsg: String)
        fun loadSuccess(data: AdData?)
        fun onShow(data: AdData?)

        fun onTimeOver(data: AdData?)
        fun onClick(data: AdData?)
        fun onClose(data: AdData?)
        fun onShowFail(data: AdData?)

        fun onTick(i: Int)

        fun onVideoPlayFinish(data: AdData?)
        fun onEarnedReward(data: AdData?)
    }

}
