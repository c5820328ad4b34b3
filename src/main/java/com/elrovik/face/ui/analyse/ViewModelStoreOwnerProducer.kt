/*
 * Casts the wrapped producer's result to ViewModelStoreOwner, so any other value makes the cast
 * throw.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
