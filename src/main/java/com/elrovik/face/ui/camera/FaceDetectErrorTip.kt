/*
 * Manages a tip view that exists only after its ViewStub is inflated. The first show inflates the
 * view, loads four example images with rounded corners and wires the button to hide the view.
 * Later shows only make the view visible again. A null stub parent marks that inflation has
 * happened, and hide and isVisible test it before touching the view.
 */
package com.elrovik.face.ui.camera

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener

// Tip shown after a face detection error, inflated lazily from a ViewStub.
class FaceDetectErrorTip(layout: View) {
    /**
     * The stub is looked up at construction, so the layout passed in must contain it.
     */
    private val viewStub: ViewStub = layout.findViewById(R.id.viewStub_face_detect_error)
    private lateinit var view: View
    lateinit var img_front: ImageView
    lateinit var img_bright: ImageView
    lateinit var img_side: ImageView
    lateinit var img_slant: ImageView
    lateinit var tv_btn: TextView

    /**
     * This is 14dp converted to pixels, and every corner transformation below uses it.
     */
    private val cornerRadius = AndroidUtils.dp2px(14f).toFloat()

    fun hide() {
        // Inflating a ViewStub removes it from its parent, so a null parent means view is set.
        // Without this test, calling before the first show would read an uninitialized lateinit
        // property and throw.
        if (viewStub.parent == null) {
            view.visibility = View.GONE
        }
    }

    fun isVisible() : Boolean {
        return if (viewStub.parent == null) view.visibility == View.VISIBLE else false
    }

    fun show() {
        // The event is tracked on every call, including calls that only re-show the existing view.
        Analytics.track(AnalyticsEvent(eventName = "looks_rule_show"))
        if (viewStub.parent != null) {
            view = viewStub.inflate()
            view.setOnClickListener(DismissClickListener())

            img_front = view.findViewById(R.id.img_front)
            img_bright = view.findViewById(R.id.img_bright)
            img_side = view.findViewById(R.id.img_side)
            img_slant = view.findViewById(R.id.img_slant)
            tv_btn = view.findViewById(R.id.tv_btn)

            img_front.load(R.drawable.model_front) {
                // Coil's corner order is topLeft, topRight, bottomLeft, bottomRight, so this
                // rounds the front image's two left corners.
                transformations(RoundedCornersTransformation(cornerRadius, 0f, cornerRadius, 0f))
            }

            // A single transformation instance that rounds only the top-left corner is shared by
            // the remaining three images.
            val roundCorner0 = RoundedCornersTransformation(cornerRadius, 0f, 0f, 0f)
            img_bright.load(R.drawable.model_bright) {
                transformations(roundCorner0)
            }
            img_side.load(R.drawable.model_side_face) {
                transformations(roundCorner0)
            }
            img_slant.load(R.drawable.model_slant) {
                transformations(roundCorner0)
            }

            tv_btn.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View) {
                    // The button only hides the view and does not remove it, so the next show
                    // takes the visibility branch.
                    view.visibility=  View.GONE
                }
            })
        } else {
            view.visibility = View.VISIBLE
        }
    }

    // Consumes clicks on the tip so they don't reach the views beneath it.
    class DismissClickListener : SafeClickListener {
        override fun onSafeClick(v: View) {}
    }
}
