/*
 * Each call reads the owner's viewModelStore, resolving the Lazy owner on first use.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

fun viewModelsStore(ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    return { ownerDelegate.value.viewModelStore }
}
