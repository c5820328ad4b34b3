/*
 * Reads the lazy owner on each call, initializing it on first use, and returns its viewModelStore.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
