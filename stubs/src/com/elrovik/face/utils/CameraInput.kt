// Stand-in for the camera device (the app's CameraInput over CameraX and MediaPipe): CameraX has
// no camera under Robolectric. Once started it sends a frame every half second to the frame
// listener, a plain picture of the preview size with a face-like oval, until it is closed.
package com.elrovik.face.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.google.mediapipe.framework.TextureFrame
import com.google.mediapipe.solutioncore.CameraInput.CameraFacing

class CameraInput(private val activity: Activity) {
    private val main = Handler(Looper.getMainLooper())
    private var listener: ((TextureFrame) -> Unit)? = null
    private var running = false

    fun setNewFrameListener(listener: ((TextureFrame) -> Unit)?) {
        this.listener = listener
    }

    fun start(activity: Activity, owner: LifecycleOwner, glContext: Any, facing: CameraFacing, width: Int, height: Int) {
        running = true
        val frame = picture(width.coerceAtLeast(64), height.coerceAtLeast(64), facing)
        fun tick() {
            if (!running) return
            listener?.invoke(TextureFrame(frame))
            main.postDelayed(::tick, 500)
        }
        main.post(::tick)
    }

    fun close() {
        running = false
        listener = null
    }

    private fun picture(width: Int, height: Int, facing: CameraFacing): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(if (facing == CameraFacing.FRONT) Color.rgb(200, 220, 240) else Color.rgb(220, 230, 200))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(120, 80, 60) }
        canvas.drawOval(width * 0.3f, height * 0.25f, width * 0.7f, height * 0.7f, paint)
        return bitmap
    }
}
