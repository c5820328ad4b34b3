/*
 * Supplies CreationExtras for a ViewModel lookup, preferring a caller-given producer and otherwise
 * deferring to the lazily resolved store owner.
 */
package com.elrovik.face.ui.result

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ResultAnimalFragmentExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer result is returned at once, so the owner delegate is not read on
        // that path.
        extrasProducer?.invoke()?.let { return it }
        // Fall back to the owner's default extras, or empty ones
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
