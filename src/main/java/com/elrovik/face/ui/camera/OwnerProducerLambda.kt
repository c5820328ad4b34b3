/*
 * Forwards each invocation to the wrapped owner producer and returns its owner.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
