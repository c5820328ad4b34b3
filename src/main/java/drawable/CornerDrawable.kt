/*
 * Fills its bounds with an opaque black rounded rectangle. The alpha and the color filter both go
 * to the one Paint, so they affect every later draw.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A black rounded rectangle with the given corner radius, used behind rounded views. */
class CornerDrawable(private val radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF000000.toInt() }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // Copying the bounds at each draw keeps the shape in step with any later bounds change.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent, because the pixels outside the rounded corners are left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
