/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call resolves that owner.
 */
package com.elrovik.face.ui.pet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore{
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
