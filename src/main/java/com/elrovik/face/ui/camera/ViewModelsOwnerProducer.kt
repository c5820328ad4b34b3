/*
 * Forwards to ownerProducer on every call, exactly like viewModelsOwner.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModelStoreOwner

fun viewModelsOwnerProducer(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    return { ownerProducer() }
}
