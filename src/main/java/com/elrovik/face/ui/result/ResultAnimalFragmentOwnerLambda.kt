/*
 * Forwards every call to the wrapped producer without caching, so repeated calls re-invoke it.
 */
package com.elrovik.face.ui.result

import androidx.lifecycle.ViewModelStoreOwner

class ResultAnimalFragmentOwnerLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
