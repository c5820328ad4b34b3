/*
 * Supplies view-model creation extras: a given producer wins, otherwise the lazily resolved
 * owner's defaults are used.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FaceAnalyseStartFragmentExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,) : () -> CreationExtras {
    /**
     * The lazy owner is read only when no producer was given; owners without default extras get
     * empty extras.
     */
    override fun invoke() = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
