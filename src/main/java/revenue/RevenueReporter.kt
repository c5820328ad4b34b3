/*
 * Each method turns one ad network's paid event into an ad_impression event with the platform, the
 * currency and the value.
 */
package revenue

import com.applovin.mediation.MaxAd
import com.elrovik.face.lib.firebase.AnalyticsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/** Reports ad revenue to analytics as ad_impression events. */
object RevenueReporter {
    /**
     * Dividing by 1,000,000 turns micros into currency units, so 1_250_000 micros logs 1.25. The
     * response id is null when responseInfo is null.
     */
    fun reportAdMob(responseInfo: ResponseInfo?, value: AdValue) {
        AnalyticsLogger.logEvent(
            "ad_impression",
            mapOf("ad_platform" to "admob", "currency" to value.currencyCode, "value" to value.valueMicros / 1_000_000.0,
                "response_id" to responseInfo?.responseId)
        )
    }

    /**
     * The currency is always USD, and the revenue is passed on exactly as the SDK reports it.
     */
    fun reportMaxRevenue(ad: MaxAd) {
        AnalyticsLogger.logEvent(
            "ad_impression",
            mapOf("ad_platform" to "appLovin", "ad_source" to ad.networkName, "currency" to "USD", "value" to ad.revenue)
        )
    }
}
