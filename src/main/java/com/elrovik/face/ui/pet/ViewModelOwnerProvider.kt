/*
 * Adapts a ViewModelStoreOwner producer into a function that calls it on every invocation.
 */
package com.elrovik.face.ui.pet

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer()
  }
}
