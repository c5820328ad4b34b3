/*
 * Holds one process-wide permission callback, which each new request replaces.
 */
package com.elrovik.face.ui

object PermissionResultHolder {
    var listener: ((pass: Boolean) -> Unit)? = null
}
