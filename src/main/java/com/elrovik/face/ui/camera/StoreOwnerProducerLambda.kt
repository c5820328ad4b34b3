/*
 * Hands every call to the given owner producer and returns whatever owner it yields.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProducerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
