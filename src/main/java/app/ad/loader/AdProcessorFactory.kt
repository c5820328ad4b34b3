/*
 * Picks the processor class for an ad unit from two numbers, first adSource and then adStyle.
 * Source 61 uses the Google processors, 62 the AppLovin ones and 63 only the Mintegral splash
 * loader. Any pair not listed gives null, so callers must handle a missing processor. A new ad
 * type needs its style number added under each source that supports it.
 */
package app.ad.loader

import app.ad.banner.BannerAdProcessor
import app.applovin.ApplovinBannerAd
import app.applovin.ApplovinInterstitialAd
import app.applovin.ApplovinNativeAd
import app.applovin.ApplovinRewardedAd
import app.applovin.AppLovinSplash
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.elrovik.face.lib.ad.sdk.processor.admob.AdmobSplashAdProcessorImpl
import com.elrovik.face.lib.ad.sdk.processor.admob.InterstitialProcessorImpl
import com.elrovik.face.lib.ad.sdk.processor.admob.NativeProcessorImpl
import com.elrovik.face.lib.ad.sdk.processor.admob.RewardedProcessorImpl
import mintegral.MintegralSplashLoader

/**
 * 负责根据 AdPosition 的广告来源和广告类型，获取具体的广告处理器实现。
 */
object AdProcessorFactory {

    fun createProcessor(adPosition: AdUnit): AdLoader2? {
        return when (adPosition.adSource) {
            61 -> {
                // 根据广告类型选择 Google 广告处理器
                when (adPosition.adStyle) {
                    1 -> BannerAdProcessor(adPosition)
                    2 -> InterstitialProcessorImpl(adPosition)
                    3 -> NativeProcessorImpl(adPosition)
                    4 -> RewardedProcessorImpl(adPosition)
                    // Style 8 is the only style handled under all three sources.
                    8 -> AdmobSplashAdProcessorImpl(adPosition)
                    else -> null
                }
            }
            62 -> {
                // 根据广告类型选择 ApplovinAdProcessor
                when (adPosition.adStyle) {
                    1 -> ApplovinBannerAd(adPosition)
                    2 -> ApplovinInterstitialAd(adPosition)
                    3 -> ApplovinNativeAd(adPosition)
                    4 -> ApplovinRewardedAd(adPosition)
                    8 -> AppLovinSplash(adPosition)
                    else -> null
                }
            }
            63 -> {
                // Mintegral 只有开屏广告处理器
                when (adPosition.adStyle) {
                    // Under source 63 every style except 8 returns null.
                    8 -> MintegralSplashLoader(adPosition)
                    else -> null
                }
            }
            else -> null // other unsupported ad sources
        }
    }
}
