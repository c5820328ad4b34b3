package com.elrovik.face.ui.base

/** When the back key was last tapped on a page that exits on a second tap. */
object ExitTimeRecord {
    var lastBackTapTime = 0L
}
