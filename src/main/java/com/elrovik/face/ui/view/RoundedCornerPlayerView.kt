/*
 * Shows a media3 PlayerView with rounded corners by pairing a CornerDrawable background with an
 * outline clip of the same radius. The radius is read from index 0 of the RoundedCornerPlayerView
 * styleable and defaults to 0, which leaves the corners square.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.media3.ui.PlayerView
import drawable.CornerDrawable
import com.animalface.filter.R.styleable as StyleableRes

class RoundedCornerPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs) {
    private val cornerDrawable: CornerDrawable

    private val cornerRadius: Float

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.RoundedCornerPlayerView)
        // 圆角半径属性
        cornerRadius = a.getDimension(0, 0f)
        a.recycle()

        cornerDrawable = CornerDrawable(cornerRadius)
        background = cornerDrawable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The outline provider is replaced on each measure, so it always uses the latest
        // measuredWidth and measuredHeight. clipToOutline cuts drawing to that rounded rectangle.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(0, 0, measuredWidth, measuredHeight, cornerRadius)
            }
        }
    }

}
