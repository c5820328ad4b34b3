package app.ad.sdkext

/** Anything that reaches the ad SDK through the adSdk property. */
interface AdSdkHolder
