/*
 * Wraps a value so that only the first consume call returns it, and every later call returns null.
 */
package com.elrovik.face.lib.ad

open class ConsumableEvent<T>(private val content: T) {
    private var consumed = false

    fun consume(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        return content
    }
}
