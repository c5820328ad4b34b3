/*
 * Maps the fragment's pet type to a FaceFunction and a GraphicsStyle, then hands both to the home
 * fragment of the hosting MainActivity.
 */
package com.elrovik.face.ui.pet

import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.MainActivity

class GotoCameraAction(private val fragment: ChildFragment) {

    fun execute() {
        // Types 1, 2, 3 and 5 have their own mapping; every other type, including 4, falls back to
        // "rabbit".
        val (faceFunction, graphicsStyle) = when(fragment.petSelectBean.petType) {
            1 -> FaceFunction(6, "sheep") to GraphicsStyle.findByDes("sheep")
            2 -> FaceFunction(6, "cat") to GraphicsStyle.findByDes("cat")
            3 -> FaceFunction(6, "dog") to GraphicsStyle.findByDes("dog")
            5 -> FaceFunction(6, "bear") to GraphicsStyle.findByDes("bear")
            else -> FaceFunction(6, "rabbit") to GraphicsStyle.findByDes("rabbit")
        }
        val mainActivity = fragment.requireActivity() as MainActivity
        val homeFragment = mainActivity.findHomeFragment()
        // The first argument is 1 when no style was found and 2 otherwise; nothing happens if the
        // home fragment is null.
        homeFragment?.setFaceConfig(
            if (graphicsStyle == null) 1 else 2,
            faceFunction,
            graphicsStyle,
        )
    }
}
