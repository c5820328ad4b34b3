/*
 * Defers fetching the host activity's default ViewModel factory until the returned lambda runs.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun activityViewModelFactory(fragment: Fragment): () -> ViewModelProvider.Factory = { fragment.requireActivity().defaultViewModelProviderFactory }
