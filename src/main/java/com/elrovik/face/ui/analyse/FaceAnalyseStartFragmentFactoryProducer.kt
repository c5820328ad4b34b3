/*
 * Chooses a view-model factory: the lazily resolved owner's default factory if it offers one,
 * otherwise the fragment's own default.
 */
package com.elrovik.face.ui.analyse

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FaceAnalyseStartFragmentFactoryProducer(private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the delegate resolves the owner on the first invoke, and later calls reuse it.
        val owner = ownerDelegate.value
        val defaultFactory: ViewModelProvider.Factory? = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
