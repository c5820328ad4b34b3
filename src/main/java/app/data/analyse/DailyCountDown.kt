/*
 * Immutable pair of two millisecond values: a countdown time and a start time.
 */
package app.data.analyse

data class DailyCountDown(
    val countDownTimeMill: Long,
    val startTimeMill: Long,
) {
    companion object
}
