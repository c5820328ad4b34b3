/*
 * Supplies CreationExtras for ViewModel creation, preferring an explicit producer and otherwise
 * falling back to the owner's defaults.
 */
package com.elrovik.face.ui.pet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // The owner is resolved only when no producer is given; an owner without a default factory
    // yields CreationExtras.Empty.
    return extrasProducer?.invoke() ?: when (val owner = ownerDelegate.value) {
      is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
      else -> CreationExtras.Empty
    }
  }
}
