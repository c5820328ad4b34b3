// Stand-in for the Google Mobile Ads SDK (AdMob): the ad request.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val httpTimeoutMillis: Int) {
    class Builder {
        private var timeout = 0
        fun setHttpTimeoutMillis(millis: Int) = apply { timeout = millis }
        fun build() = AdManagerAdRequest(timeout)
    }
}
