/*
 * Single-method listener for events with an int type, optional extra and JSON string.
 */
package app.callback

interface Callback {
    fun onEvent(type: Int, extra: String?, dataJson: String)
}
