/*
 * Mutable pair of a millisecond timestamp and an ad count.
 */
package app.data.analyse

data class DailyAd(
    var firstTimeMill: Long,
    var adCount: Int
) {
    companion object
}
