// Stand-in for the GL face-mesh views (com.lib.mesh), a renderer that needs a GPU. The views show
// the last frame they were given and outline each face of its mesh result; the solution's GL
// renderers are kept but not run. ImageGlSurfaceView hands the drawn frame back as a bitmap.
package com.lib.mesh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.widget.ImageView
import com.google.mediapipe.solutioncore.ResultGlRenderer
import com.google.mediapipe.solutions.facemesh.FaceMeshResult

open class FaceGlSurfaceView<T>(context: Context, glContext: Any, glMajorVersion: Int) : ImageView(context) {
    protected var data: T? = null
    var renderer: ResultGlRenderer<T>? = null
        private set
    private var renderInputImage = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.MAGENTA; strokeWidth = 4f }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setRenderData(result: T, produceTextureFrames: Boolean) {
        data = result
    }

    fun setSolutionResultRenderer(renderer: ResultGlRenderer<T>) {
        this.renderer = renderer
    }

    fun setRenderInputImage(render: Boolean) {
        renderInputImage = render
    }

    fun queueEvent(event: Runnable) {
        post(event)
    }

    /** Draws the frame of the last result with each face outlined, and shows it. */
    open fun requestRender(): Bitmap? {
        val result = data as? FaceMeshResult ?: return null
        val frame = result.getCachedInputTextureFrame().bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(frame)
        for (face in result.multiFaceLandmarks()) {
            val xs = face.landmarkList.map { it.x * frame.width }
            val ys = face.landmarkList.map { it.y * frame.height }
            canvas.drawOval(RectF(xs.min(), ys.min(), xs.max(), ys.max()), paint)
        }
        setImageBitmap(frame)
        return frame
    }
}

class ImageGlSurfaceView<T>(context: Context, glContext: Any, glMajorVersion: Int) :
    FaceGlSurfaceView<T>(context, glContext, glMajorVersion) {
    private var frameListener: ((Bitmap) -> Unit)? = null

    fun setResultFrameListener(listener: (Bitmap) -> Unit) {
        frameListener = listener
    }

    override fun requestRender(): Bitmap? = super.requestRender()?.also { frame -> post { frameListener?.invoke(frame) } }
}
