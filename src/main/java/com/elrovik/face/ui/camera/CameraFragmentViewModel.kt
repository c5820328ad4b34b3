/*
 * Keeps camera screen state in a ViewModel so it outlives fragment recreation, and seeds it once
 * from the navigation arguments.
 */
package com.elrovik.face.ui.camera

import androidx.lifecycle.ViewModel
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle

class CameraFragmentViewModel : ViewModel() {

    var function: Int? = null;
    var level: Int? = null;
    var faceFunction: FaceFunction? = null;
    var graphicsStyle: GraphicsStyle? = null;
    var isLoading: Boolean = false
    var isSaving: Boolean = false
    var isTipDismissed: Boolean = false;
    var permissionsFlag: Boolean = false

    fun initFromArgs(args: CameraFragmentArgs) {
        // A null function means the values were never seeded. args.function is a non-null Int, so
        // after the first call later calls (for example after the fragment is recreated) leave the
        // stored values alone.
        if (function == null) {
            function = args.function
            level = args.level
            faceFunction = args.faceFunction
            graphicsStyle = args.graphicsStyle
        }
    }
}
