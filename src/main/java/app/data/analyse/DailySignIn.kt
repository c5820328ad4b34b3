/*
 * Pairs a fixed integer id with a sign type that can be changed.
 */
package app.data.analyse

data class DailySignIn(
    val id: Int,
    var signType: Int,
) {
    companion object
}
