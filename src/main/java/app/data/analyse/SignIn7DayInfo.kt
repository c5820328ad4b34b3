/*
 * Holds sign-in state outside Room: a start time, DailySignIn entries and a current position.
 */
package app.data.analyse

data class SignIn7DayInfo(
    var startTimeMill: Long,
    val list: List<DailySignIn>,
    var currentPosition: Int
) {
    override fun toString(): String {
        return "SignIn7Day(startTimeMill=$startTimeMill, list=$list, currentPosition=$currentPosition)"
    }
}
