/*
 * Holds state shared between the activity and its fragments across configuration changes: two
 * StateFlows that keep their latest value, one SharedFlow for refresh events, and plain fields for
 * the current selection.
 */
package com.elrovik.face.ui

import androidx.lifecycle.ViewModel
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainActivityViewModel: ViewModel() {

    /**
     * Starts at -1; a StateFlow skips emitting a value equal to its current one, so repeating the
     * same action is not delivered twice.
     */
    val actionF : MutableStateFlow<Int> by lazy {
        MutableStateFlow(-1)
    }

    val demoVideoFlow : MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    /**
     * No replay or buffer, so emitRefresh suspends until every active collector takes the value,
     * and a value emitted with no collector is lost.
     */
    val refreshF : MutableSharedFlow<Int> by lazy {
        MutableSharedFlow()
    }

    var graphicsStyle: GraphicsStyle? = null

    var faceFunction: FaceFunction? = null

    var pendingId: Int? = null

    suspend fun emitAction(action: Int) {
        AppLogger.log(TAG, "actionEmit = $action")
        actionF.emit(action)
    }

    suspend fun emitDemoVideo(showDemoVideo: Boolean) {
        AppLogger.log(TAG, "demoVideoFlowEmit = $showDemoVideo")
        demoVideoFlow.emit(showDemoVideo)
    }

    suspend fun emitRefresh(graphicsStyleId: Int) {
        refreshF.emit(graphicsStyleId)
    }

    companion object {
        private const val TAG = "MainActivityViewModel"
    }
}
