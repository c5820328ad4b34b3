/*
 * Inflates a layout holding a background and one dot, and slides the dot sideways between its rest
 * place and an offset of one dot height. Each move is a 100 ms linear animation of translationX.
 * dotPosition records whether the dot has moved, so that resetDot animates back only from the
 * moved state.
 */
package com.elrovik.face.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import com.animalface.filter.R

class GuideDotView : LinearLayout {
    private lateinit var bgView: View
    private lateinit var dot1: View
    /**
     * -1 means the dot is at rest in its unmoved place, and resetDot does nothing in that state.
     */
    private var dotPosition = -1
    /**
     * Read once at construction and used as the horizontal travel distance in both directions.
     */
    private val dotHeight = resources.getDimensionPixelSize(R.dimen.guide_dot_height)

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_guide_dot, this, true)
        bgView = view.findViewById(R.id.view_bg)
        dot1 = view.findViewById(R.id.dot_1)
    }

    fun resetDot() {
        if (dotPosition != -1) {
            animateTranslationX(dot1, dotHeight.toFloat(), 0f)
            dotPosition = -1
        }
    }

    /**
     * The animation always starts from 0. If the dot is already moved, it snaps back to rest and
     * slides out again.
     */
    fun moveDotToStart() {
        animateTranslationX(dot1, 0f, dotHeight.toFloat())
        dotPosition = 0
    }

    /**
     * A new animator is built on every call and started right away.
     */
    private fun animateTranslationX(view: View, start: Float, end: Float) {
        val anim1 = ObjectAnimator.ofFloat(view, "translationX", start, end)
        anim1.duration = 100
        anim1.interpolator = LinearInterpolator()
        anim1.start()
    }
}
