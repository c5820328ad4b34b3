/*
 * Builds ViewModel creation extras by trying the optional producer first, then the lazily resolved
 * owner's defaults, then empty extras.
 */
package com.elrovik.face.ui.selected

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducerLambda = extrasProducer
        if (extrasProducerLambda != null) {
            // A producer that returns null falls through to the owner fallback instead of being
            // returned.
            val extras = extrasProducerLambda.invoke()
            if (extras != null) return extras
        }

        // Fall back to the owner's default extras, or empty extras if it has no default factory
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
