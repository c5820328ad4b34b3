/*
 * Tracks a load as idle, in progress, succeeded or failed.
 */
package com.elrovik.face.ui.result.vm

enum class LoadStatus {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
