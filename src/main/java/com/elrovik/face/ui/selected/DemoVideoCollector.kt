/*
 * Reacts to Boolean emissions by showing a demo-video dialog in the fragment's child fragment
 * manager when true, after sending false to the main view model, then routes the dialog's result
 * back to the fragment.
 */
package com.elrovik.face.ui.selected

import com.elrovik.face.ui.camera.ImitateCameraFragment
import com.elrovik.face.ui.dialog.DemoVideoDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class DemoVideoCollector(private val fragment: SelectedFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showDemoVideoIfNeeded(value)
    }

    private suspend fun showDemoVideoIfNeeded(showDemoVideo: Boolean) {
        // False emissions are ignored.
        if (!showDemoVideo) return
        
        val viewModel = fragment.getMainViewModelOf()
        viewModel.emitDemoVideo(false)
        
        val childFragmentManager = fragment.childFragmentManager
        DemoVideoDialogFragment.Companion.show(childFragmentManager) { isWatched ->
            when (isWatched) {
                true -> fragment.onDemoConfirmed()
                // Skipping sets both global flags before calling onDemoSkipped, so that handler
                // sees them updated.
                false -> {
                    SelectedFragment.demoShownFlag = true
                    ImitateCameraFragment.Companion.stickerFlag = 1
                    fragment.onDemoSkipped()
                }
            }
        }
    }
}
