/*
 * Builds a deferred source of CreationExtras that uses the given producer if there is one,
 * otherwise the host activity's defaults.
 */
package com.elrovik.face.ui.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

fun activityCreationExtras(fragment: Fragment, extrasProducer: (() -> CreationExtras)?): () -> CreationExtras = { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras }
