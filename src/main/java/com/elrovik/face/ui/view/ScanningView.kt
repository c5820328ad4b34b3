/*
 * Places a PAG scanning animation over a detected face by constraining the animation view to the
 * face's rectangle inside the inflated ConstraintLayout. setFace stores the rectangle and rewrites
 * the view's constraints from its edges. playPag swaps in an animation from assets and starts it.
 * playPag does nothing until setFace has stored a rectangle, so setFace must come first.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.elrovik.face.utils.AppLogger
import com.animalface.filter.R
import com.google.mlkit.vision.face.Face as FaceInfo
import org.libpag.PAGFile
import org.libpag.PAGImageView

class ScanningView : ConstraintLayout {

    private lateinit var pagView_scanning: PAGImageView
    private lateinit var parent: ConstraintLayout
    /**
     * Set by setFace; playPag returns without doing anything while this is null.
     */
    private var faceRect: Rect? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_scanning, this, true)
        pagView_scanning = findViewById(R.id.pagView_scanning)
        parent = findViewById(R.id.parent)
    }

    companion object

    fun playPag(pagPath: String) {
        if (faceRect != null) {
            // Pausing comes before the composition is replaced. Each call loads the file from
            // assets again.
            pagView_scanning.pause()
            val pagFile = PAGFile.Load(resources.assets, pagPath)
            pagView_scanning.setComposition(pagFile)
            pagView_scanning.setRepeatCount(-1)
            pagView_scanning.play()
        }
    }

    fun setFace(face: FaceInfo) {
        faceRect = face.getRect()

        faceRect?.let {
            val start = it.left
            val end = it.right
            val top = it.top
            val bottom = it.bottom
            // The rect's edges become pixel margins, so they must be in this view's coordinates
            // and the view must already be laid out. Example: width 1080, height 1920 and rect
            // (200,300,800,900) give start 200, top 300, end 280, bottom 1020.
            val marginEnd = width - end
            val marginBottom = height - bottom
            AppLogger.logE(
                "ScanningView",
                "start=$start end=$end top=$top bottom=$bottom marginEnd=$marginEnd marginBottom=$marginBottom"
            )

            setVisibility(VISIBLE)
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            // Clearing drops constraints left by an earlier setFace call, so the new margins
            // replace them instead of mixing with old ones.
            constraintSet.clear(R.id.pagView_scanning)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, start)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginEnd)
            constraintSet.connect(R.id.pagView_scanning, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginBottom)
            // With both sides anchored and WRAP_CONTENT sizes, the animation keeps its own size
            // and is centred in the face box.
            constraintSet.constrainWidth(R.id.pagView_scanning, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.pagView_scanning, ConstraintSet.WRAP_CONTENT)
            constraintSet.applyTo(parent)
        }
    }
}
