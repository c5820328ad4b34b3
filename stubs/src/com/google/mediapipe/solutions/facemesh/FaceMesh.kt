// Stand-in for MediaPipe Face Mesh (not served here). Landmarks are computed from the frame: the
// region that stands out from the border colour is the face, and 468 landmarks are laid out on an
// ellipse grid inside it. A flat frame has no face.
package com.google.mediapipe.solutions.facemesh

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmark
import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmarkList
import com.google.mediapipe.framework.TextureFrame
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class FaceMeshOptions private constructor(val staticImageMode: Boolean) {
    class Builder internal constructor() {
        private var staticImage = false
        fun setStaticImageMode(value: Boolean) = apply { staticImage = value }
        /**
         * Refinement, GPU and face-count settings are ignored in this stub, unlike MediaPipe,
         * which applies them; here at most one face is ever returned.
         */
        fun setRefineLandmarks(value: Boolean) = this
        fun setRunOnGpu(value: Boolean) = this
        fun setMaxNumFaces(value: Int) = this
        fun build() = FaceMeshOptions(staticImage)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FaceMeshResult internal constructor(private val faces: List<NormalizedLandmarkList>, private val frame: TextureFrame) {
    fun multiFaceLandmarks(): List<NormalizedLandmarkList> = faces
    fun getCachedInputTextureFrame(): TextureFrame = frame
    fun inputBitmap(): Bitmap = frame.bitmap
}

class FaceMesh(context: Context, val options: FaceMeshOptions) {
    /**
     * A plain object in this stub, not the EGL context MediaPipe gives.
     */
    val glContext: Any = Any()
    val glMajorVersion = 2
    private var resultListener: ((FaceMeshResult) -> Unit)? = null
    private var errorListener: ((String, RuntimeException?) -> Unit)? = null
    private val main = Handler(Looper.getMainLooper())

    fun setResultListener(listener: (FaceMeshResult) -> Unit) {
        resultListener = listener
    }

    fun setErrorListener(listener: (String, RuntimeException?) -> Unit) {
        errorListener = listener
    }

    fun send(bitmap: Bitmap) = send(TextureFrame(bitmap))

    fun send(frame: TextureFrame) {
        // The error listener is never called in this stub, whereas MediaPipe reports processing
        // failures through it.
        val result = FaceMeshResult(listOfNotNull(landmarks(frame.bitmap)), frame)
        main.post { resultListener?.invoke(result) }
    }

    fun close() {
        resultListener = null
        errorListener = null
    }

    private fun landmarks(bitmap: Bitmap): NormalizedLandmarkList? {
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 64)
        val border = bitmap.getPixel(0, 0)
        var left = bitmap.width; var top = bitmap.height; var right = -1; var bottom = -1
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            val p = bitmap.getPixel(x, y)
            val diff = abs((p shr 16 and 255) - (border shr 16 and 255)) + abs((p shr 8 and 255) - (border shr 8 and 255)) + abs((p and 255) - (border and 255))
            if (diff > 48) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x); bottom = maxOf(bottom, y)
            }
        }
        if (right - left < step * 2 || bottom - top < step * 2) return null
        val cx = (left + right) / 2f / bitmap.width
        val cy = (top + bottom) / 2f / bitmap.height
        val rx = (right - left) / 2f / bitmap.width
        val ry = (bottom - top) / 2f / bitmap.height
        val points = (0 until 468).map { i ->
            val ring = 1f - (i / 36) / 13f
            val a = (i % 36) * Math.PI / 18
            NormalizedLandmark(cx + (cos(a) * rx * ring).toFloat(), cy + (sin(a) * ry * ring).toFloat(), 0f)
        }
        return NormalizedLandmarkList(points)
    }
}
