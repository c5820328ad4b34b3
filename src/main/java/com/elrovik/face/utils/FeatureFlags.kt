/*
 * Holds process-wide boolean flags, all false at start except debug. The screen-named properties
 * are aliases that read and write those same fields, so setting fromCamera also changes visible.
 */
package com.elrovik.face.utils

object FeatureFlags {
var visible = false
    var active = false
    var shown = false
    var ready = false
    var paused = false
    var locked = false
    var debug = true

    // The names the screens use for the same flags.
    var homeInterstitialAdFlag: Boolean get() = locked; set(value) { locked = value }
    var inActive: Boolean get() = active; set(value) { active = value }
    var fromCamera: Boolean get() = visible; set(value) { visible = value }
    var editorOpened: Boolean get() = shown; set(value) { shown = value }
    /**
     * Aliases debug, so it starts true.
     */
    var vipToSubVisible: Boolean get() = debug; set(value) { debug = value }

    fun isUserLocked() = locked
    fun isActive() = active
    fun active(value: Boolean) {
        active = value
    }
    fun pause(value: Boolean) {
        paused = value
    }
}
