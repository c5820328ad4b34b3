/*
 * Wraps ownerProducer so that each call of the result invokes it again.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModelStoreOwner

fun viewModelsOwner(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    return { ownerProducer() }
}
