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
}
