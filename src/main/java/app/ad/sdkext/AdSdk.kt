package app.ad.sdkext

import adsdk.AdSdkManager

// 它专属于 AdSdkHolder，只会在你对 AdSdkHolder 的实例进行调用时出现。
val AdSdkHolder.adSdk: AdSdkManager
    get() = AdSdkManager.getInstance()
