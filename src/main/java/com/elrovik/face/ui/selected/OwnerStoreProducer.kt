/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on first invoke.
 */
package com.elrovik.face.ui.selected

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
