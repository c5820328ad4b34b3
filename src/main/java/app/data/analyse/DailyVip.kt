/*
 * Mutable millisecond timestamp and ad count; unlike DailyAd, it has no companion object.
 */
package app.data.analyse

data class DailyVip(
    var firstTimeMill: Long,
    var adCount: Int,
)
