/*
 * Defers reading the host activity's ViewModelStore until the returned lambda is invoked.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun activityViewModelStore(fragment: Fragment): () -> ViewModelStore = { fragment.requireActivity().viewModelStore }
