/*
 * Works the same way as viewModelsFactory. It prefers the lazily resolved owner's default factory
 * and falls back to the fragment's default factory when the owner has none.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

fun viewModelsFactoryOwner(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory = {
    when (val owner = ownerDelegate.value) {
        is HasDefaultViewModelProviderFactory -> {
            owner.defaultViewModelProviderFactory
        }
        else -> null
    } ?: fragment.defaultViewModelProviderFactory
}
