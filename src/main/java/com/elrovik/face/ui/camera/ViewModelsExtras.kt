/*
 * Resolves CreationExtras lazily. A supplied producer is used as it is; without one, the owner's
 * default extras apply when the owner offers a default factory, otherwise CreationExtras.Empty.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

fun viewModelsExtras(extrasProducer: (() -> CreationExtras)?, ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras = {
    extrasProducer?.invoke() ?:
            when (val owner = ownerDelegate.value) {
                is HasDefaultViewModelProviderFactory -> {
                    owner.defaultViewModelCreationExtras
                }
                else -> CreationExtras.Empty
            }
}
