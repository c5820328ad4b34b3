package com.elrovik.face.utils

/**
 * Process-wide mutable state with no synchronization; only debug starts true.
 */
object FeatureFlags {
var visible = false
    var active = false
    var shown = false
    var ready = false
    var paused = false
    var locked = false
    var debug = true

    fun isUserLocked() = locked
    fun isActive() = active
    fun active(value: Boolean) {
        active = value
    }
    fun pause(value: Boolean) {
        paused = value
    }
}
