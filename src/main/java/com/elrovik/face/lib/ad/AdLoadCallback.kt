/*
 * Receives the outcome of one ad load: either an error code or the loaded ad.
 */
package com.elrovik.face.lib.ad

interface AdLoadCallback<T> {
    fun onError(code: Int)

    fun onAdLoaded(t: T)
}
