/*
 * Adapts an owner-producing function to return the plain ViewModelStoreOwner type, calling the
 * producer anew on each invoke without caching.
 */
package com.elrovik.face.ui.analyse

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] produced by [ownerProducer].
 */
public class ViewModelOwnerProvider<out T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
