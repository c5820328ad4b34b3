/*
 * Collects extreme points from several point groups of a detected face and paints them as round
 * red dots. setFace first clears all sixteen extreme-point fields. It then scans each group and
 * keeps, per field, the point with the smallest or largest x or y. Finally it flattens the
 * non-null results into an x,y float array in a fixed order, which onDraw paints. Coordinates are
 * painted exactly as the face reports them, with no scaling to this view's size. setFace does not
 * invalidate, so the caller must request a redraw for new points to appear.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.google.mlkit.vision.face.Face as FaceInfo

class DrawView : View {
    /**
     * All three constructors set this to solid red fill. onDraw adds a 10 px stroke and round
     * caps, so each point renders as a dot about 10 px across.
     */
    private val paint = Paint()
    private var faceBounds: Rect? = null
    // Extreme points collected from the face landmark groups
    private var leftmost: PointF? = null
    private var rightmost: PointF? = null
    private var topmost: PointF? = null
    private var bottommost: PointF? = null
    private var lowerLeft: PointF? = null
    private var lowerRight: PointF? = null
    private var chinTop: PointF? = null
    private var lowerBottom: PointF? = null
    private var innerLeft: PointF? = null
    private var innerRight: PointF? = null
    private var innerTop: PointF? = null
    private var innerBottom: PointF? = null
    private var outerLeft: PointF? = null
    private var outerRight: PointF? = null
    private var outerTop: PointF? = null
    private var outerBottom: PointF? = null
    /**
     * Flat x0, y0, x1, y1 pairs in the order setFace appends the fields, holding between 0 and 32
     * floats. It stays null until the first setFace, so nothing is painted before then.
     */
    private var points: FloatArray? = null

    constructor(context: Context) : super(context) {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        points?.let {
            paint.color = Color.RED
            paint.strokeWidth = 10f
            paint.strokeCap = Paint.Cap.ROUND
            // drawPoints reads the array in pairs, so the even length built by setFace is
            // required.
            canvas?.drawPoints(it, paint)
        }
    }

    fun setFace(face: FaceInfo) {
        val list: MutableList<Float> = mutableListOf()
        faceBounds = face.bounds
        // Clearing first keeps extremes from a previous face alive only if the matching group is
        // present again; a missing group leaves its fields null.
        leftmost = null; rightmost = null; topmost = null; bottommost = null
        lowerLeft = null; lowerRight = null; chinTop = null; lowerBottom = null
        innerLeft = null; innerRight = null; innerTop = null; innerBottom = null
        outerLeft = null; outerRight = null; outerTop = null; outerBottom = null

        // Group 6 feeds leftmost, topmost and bottommost. Group 7 below feeds rightmost and the
        // same top and bottom fields, so those two span both groups. Example: points (10,40),
        // (5,50), (12,30) give leftmost (5,50), topmost (12,30) and bottommost (5,50).
        var landmark = face.getLandmark(6)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                leftmost = if (leftmost == null) {
                    pt
                } else {
                    if (pt.x < leftmost!!.x) pt else leftmost
                }
                topmost = if (topmost == null) {
                    pt
                } else {
                    if (pt.y < topmost!!.y) pt else topmost
                }
                bottommost = if (bottommost == null) {
                    pt
                } else {
                    if (pt.y > bottommost!!.y) pt else bottommost
                }
            }
        }

        landmark = face.getLandmark(7)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                rightmost = if (rightmost == null) {
                    pt
                } else {
                    if (pt.x > rightmost!!.x) pt else rightmost
                }
                topmost = if (topmost == null) {
                    pt
                } else {
                    if (pt.y < topmost!!.y) pt else topmost
                }
                bottommost = if (bottommost == null) {
                    pt
                } else {
                    if (pt.y > bottommost!!.y) pt else bottommost
                }
            }
        }

        // Groups 8 and 11 both feed the four inner fields, so each inner point is an extreme of
        // the two groups combined.
        landmark = face.getLandmark(8)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                innerLeft = if (innerLeft == null) {
                    pt
                } else {
                    if (pt.x < innerLeft!!.x) pt else innerLeft
                }
                innerRight = if (innerRight == null) {
                    pt
                } else {
                    if (pt.x > innerRight!!.x) pt else innerRight
                }
                innerTop = if (innerTop == null) {
                    pt
                } else {
                    if (pt.y < innerTop!!.y) pt else innerTop
                }
                innerBottom = if (innerBottom == null) {
                    pt
                } else {
                    if (pt.y > innerBottom!!.y) pt else innerBottom
                }
            }
        }

        landmark = face.getLandmark(11)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                innerLeft = if (innerLeft == null) {
                    pt
                } else {
                    if (pt.x < innerLeft!!.x) pt else innerLeft
                }
                innerRight = if (innerRight == null) {
                    pt
                } else {
                    if (pt.x > innerRight!!.x) pt else innerRight
                }
                innerTop = if (innerTop == null) {
                    pt
                } else {
                    if (pt.y < innerTop!!.y) pt else innerTop
                }
                innerBottom = if (innerBottom == null) {
                    pt
                } else {
                    if (pt.y > innerBottom!!.y) pt else innerBottom
                }
            }
        }

        // Only the smallest y is kept here. Screen y grows downward, so this is the highest point
        // of group 12.
        landmark = face.getLandmark(12)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                chinTop = if (chinTop == null) {
                    pt
                } else {
                    if (pt.y < chinTop!!.y) pt else chinTop
                }
            }
        }

        // Group 13 supplies left, right and bottom extremes but no top.
        landmark = face.getLandmark(13)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                lowerLeft = if (lowerLeft == null) {
                    pt
                } else {
                    if (pt.x < lowerLeft!!.x) pt else lowerLeft
                }
                lowerRight = if (lowerRight == null) {
                    pt
                } else {
                    if (pt.x > lowerRight!!.x) pt else lowerRight
                }
                lowerBottom = if (lowerBottom == null) {
                    pt
                } else {
                    if (pt.y > lowerBottom!!.y) pt else lowerBottom
                }
            }
        }

        // Group 1 alone supplies all four outer extremes.
        landmark = face.getLandmark(1)
        landmark?.points?.let { points ->
            points.forEach { pt ->
                outerLeft = if (outerLeft == null) {
                    pt
                } else {
                    if (pt.x < outerLeft!!.x) pt else outerLeft
                }
                outerRight = if (outerRight == null) {
                    pt
                } else {
                    if (pt.x > outerRight!!.x) pt else outerRight
                }
                outerBottom = if (outerBottom == null) {
                    pt
                } else {
                    if (pt.y > outerBottom!!.y) pt else outerBottom
                }
                outerTop = if (outerTop == null) {
                    pt
                } else {
                    if (pt.y < outerTop!!.y) pt else outerTop
                }
            }
        }

        // Null fields are skipped, so a point's index is not fixed. Example: if group 6 is absent
        // but group 7 is present, leftmost is null and rightmost lands at indices 0 and 1.
        leftmost?.let {
            list.add(it.x)
            list.add(it.y)
        }
        rightmost?.let {
            list.add(it.x)
            list.add(it.y)
        }
        topmost?.let {
            list.add(it.x)
            list.add(it.y)
        }
        bottommost?.let {
            list.add(it.x)
            list.add(it.y)
        }
        lowerLeft?.let {
            list.add(it.x)
            list.add(it.y)
        }
        lowerRight?.let {
            list.add(it.x)
            list.add(it.y)
        }
        chinTop?.let {
            list.add(it.x)
            list.add(it.y)
        }
        lowerBottom?.let {
            list.add(it.x)
            list.add(it.y)
        }
        innerLeft?.let {
            list.add(it.x)
            list.add(it.y)
        }
        innerRight?.let {
            list.add(it.x)
            list.add(it.y)
        }
        innerTop?.let {
            list.add(it.x)
            list.add(it.y)
        }
        innerBottom?.let {
            list.add(it.x)
            list.add(it.y)
        }
        outerLeft?.let {
            list.add(it.x)
            list.add(it.y)
        }
        outerRight?.let {
            list.add(it.x)
            list.add(it.y)
        }
        outerTop?.let {
            list.add(it.x)
            list.add(it.y)
        }
        outerBottom?.let {
            list.add(it.x)
            list.add(it.y)
        }
        // Replaces the previous array outright; a face with no usable groups yields an empty array
        // and draws nothing.
        points = list.toFloatArray()
    }
}
