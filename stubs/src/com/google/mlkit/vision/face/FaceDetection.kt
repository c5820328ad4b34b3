// Stand-in for ML Kit face detection (not served here). A "face" is the region of the picture
// that stands out from its border colour: its box, and head angles from where its mass lies in
// that box. A picture of one flat colour has no face. Contours are ellipses inside the box.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class FaceContour internal constructor(val faceContourType: Int, val points: List<PointF>)

class Face internal constructor(val bounds: Rect, val yaw: Float, val pitch: Float, val roll: Float) {
    fun getRect(): Rect = bounds

    /** The contour of one type (1 to 15) as points on an ellipse inside the face box. */
    fun getLandmark(type: Int): FaceContour? {
        if (type !in 1..15) return null
        val scale = if (type == 1) 1f else 0.15f + 0.05f * (type % 5)
        val cx = bounds.exactCenterX() + (type % 3 - 1) * bounds.width() / 5f
        val cy = bounds.top + bounds.height() * (0.3f + 0.04f * type)
        val points = (0 until 16).map {
            val a = it * Math.PI / 8
            PointF(cx + (cos(a) * bounds.width() * scale / 2).toFloat(), cy + (sin(a) * bounds.height() * scale / 2).toFloat())
        }
        return FaceContour(type, points)
    }
}

class FaceDetectorOptions private constructor() {
    class Builder {
        fun setPerformanceMode(mode: Int) = this
        fun setLandmarkMode(mode: Int) = this
        fun setContourMode(mode: Int) = this
        fun enableTracking() = this
        fun build() = FaceDetectorOptions()
    }
}

class FaceDetector internal constructor() {
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(detect(image.bitmap))

    /** The stand-in holds no native detector, so there is nothing to free. */
    fun close() {}

    private fun detect(bitmap: Bitmap): List<Face> {
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 64)
        val border = bitmap.getPixel(0, 0)
        var left = bitmap.width; var top = bitmap.height; var right = -1; var bottom = -1
        var sumX = 0L; var sumY = 0L; var count = 0L
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            val p = bitmap.getPixel(x, y)
            val diff = abs((p shr 16 and 255) - (border shr 16 and 255)) + abs((p shr 8 and 255) - (border shr 8 and 255)) + abs((p and 255) - (border and 255))
            if (diff > 48) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x); bottom = maxOf(bottom, y)
                sumX += x; sumY += y; count++
            }
        }
        if (count < 4 || right - left < step * 2 || bottom - top < step * 2) return emptyList()
        val box = Rect(left, top, right + 1, bottom + 1)
        val yaw = (sumX.toFloat() / count - box.exactCenterX()) / box.width() * 90
        val pitch = (sumY.toFloat() / count - box.exactCenterY()) / box.height() * 90
        return listOf(Face(box, yaw, pitch, 0f))
    }
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions) = FaceDetector()
}
