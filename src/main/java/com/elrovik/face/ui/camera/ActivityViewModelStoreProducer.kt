package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the activity hosting [fragment].
 */
class ActivityViewModelStoreProducer(private val fragment: Fragment): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // ViewModels from this store are shared with other fragments of the activity; throws if
        // the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
