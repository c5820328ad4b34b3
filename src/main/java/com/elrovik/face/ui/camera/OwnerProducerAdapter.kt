/*
 * Adapts an untyped owner producer into a ViewModelStoreOwner producer; a non-owner result throws
 * ClassCastException when invoked.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerAdapter(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
