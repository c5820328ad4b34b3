/*
 * Turns load results published on an AdLoader's liveData into AdLoadCallback calls for one ad
 * space.
 */
package com.elrovik.face.lib.ad

import com.elrovik.face.lib.ad.sdk.AdSpace
import com.elrovik.face.utils.AppLogger

private class AdLoaderLoadObserver(
    private val adSpace: AdSpace,
    private val loader: AdLoader,
    private val listener: AdLoadCallback<SdkAd>
) : (ConsumableEvent<out AdLoadResult>) -> Unit {
    override fun invoke(value: ConsumableEvent<out AdLoadResult>) {
        AppLogger.withTag(SdkAd.TAG).d("观察者 ${adSpace.id} 响应 ${loader}")
        // consume returns null for an event that was already handled, so a redelivered event is
        // ignored.
        val adLoadResult = value.consume()
        when (adLoadResult) {
            null -> {}
            is AdLoadResult.LoadSuccess -> {
                // The ad is taken from the loader's cache by space id. If nothing usable comes
                // back, the success is reported as error -2.
                val sdkAd = loader.takeCachedAd(adSpace.id)
                if (sdkAd != null && sdkAd.currentAdData() != null) {
                    AppLogger.withTag(SdkAd.TAG).d("观察者 ${adSpace.id}响应 onAdLoaded 加载成功 ${loader}")
                    listener.onAdLoaded(sdkAd)
                } else {
                    AppLogger.withTag(SdkAd.TAG).d("观察者 ${adSpace.id} 响应 onAdError 加载失败, ad 为空1 ${loader}")
                    listener.onError(-2)
                }
            }

            is AdLoadResult.LoadError -> {
                AppLogger.withTag(SdkAd.TAG)
                    .d("观察者 ${adSpace.id} 响应 onAdError 加载失败 错误码=${(adLoadResult as AdLoadResult.LoadError).getCode()} $loader")
                // The SDK error code is only logged, and the listener gets -1 instead.
                listener.onError(-1)
            }
        }
    }
}
