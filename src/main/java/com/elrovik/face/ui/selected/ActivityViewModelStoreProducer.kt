/*
 * Returns the host activity's ViewModelStore, so resulting ViewModels are scoped to the activity.
 */
package com.elrovik.face.ui.selected

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
