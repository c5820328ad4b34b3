/*
 * Resolves CreationExtras for view model creation. It uses the producer's result when a producer
 * exists and returns non-null. Otherwise it uses the lazily resolved owner's default extras, or
 * Empty.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] from [extrasProducer], falling back to the owner's defaults.
 */
public class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
            // A producer that returns null falls through to the owner rather than being returned.
            if (extras != null) {
                return extras
            }
        }
        // The owner delegate is resolved only on this fallback path.
        val owner = ownerDelegate.value
        extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        return extras
    }
}
