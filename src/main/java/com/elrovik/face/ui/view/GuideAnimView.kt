package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import org.libpag.PAGFile
import org.libpag.PAGImageView

/** The swipe hint over the result's top pager: plays the scroll guide animation in a loop. */
class GuideAnimView(context: Context, attrs: AttributeSet?) : PAGImageView(context, attrs) {

    fun playGuide() {
        if (composition == null) {
            composition = PAGFile.Load(context.assets, "scroll_guide.pag")
            setRepeatCount(0)
        }
        visibility = VISIBLE
        play()
    }

    fun pauseGuide() {
        pause()
        visibility = GONE
    }
}
