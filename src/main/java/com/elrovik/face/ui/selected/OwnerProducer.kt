/*
 * Wraps an owner-producing lambda and calls it anew on each invoke.
 */
package com.elrovik.face.ui.selected

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
