/*
 * Shows a looping PAG animation in a layout that is inflated on first use from a ViewStub inside
 * the given view. The background colour and click listener are optional. They must be set before
 * show, which applies them to the overlay root each time it runs. pauseAndHide pauses the
 * animation and sets the overlay to GONE but keeps it, so a later show reuses the same views.
 */
package com.elrovik.face.ui.dialog

import android.view.View
import android.view.ViewStub
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.animalface.filter.R
import org.libpag.PAGImageView
import listener.SafeClickListener

/**
 * 以覆盖布局方式展示的PAG动画loading
 */
class PagLoadingOverlay(layout: View) {
    private val viewStub = layout.findViewById<ViewStub>(R.id.viewStub_animal_loading)

    private var loadingView: View? = null

    private var backgroundColor: Int? = null
    fun setBackgroundColor(@ColorInt color: Int): PagLoadingOverlay {
        backgroundColor = color
        return this
    }

    private var clickListener: SafeClickListener? = null
    fun setClickListener(onClickListener: SafeClickListener): PagLoadingOverlay {
        clickListener = onClickListener
        return this
    }

    private var pagImageView: PAGImageView? = null

    fun show() {
        // A ViewStub has no parent once it has been inflated. A null parent therefore means the
        // overlay already exists, and the stored view is reused instead of inflating twice.
        loadingView = if (viewStub.parent == null) {//已经显示
            loadingView
        } else {
            viewStub.inflate()
        }!!

        val rootLayout: ConstraintLayout = loadingView!!.findViewById(R.id.rootLayout)
        backgroundColor?.apply { rootLayout.setBackgroundColor(this) }
        clickListener?.apply { rootLayout.setOnClickListener(this) }

        pagImageView = loadingView!!.findViewById(R.id.pagImageView)
        pagImageView?.path = "assets://animal_loading.pag"//重要
        pagImageView?.repeatCount = -1 // -1 表示无限循环
        pagImageView?.play()

        // Visibility is restored last because pauseAndHide leaves the overlay GONE.
        loadingView?.visibility = View.VISIBLE
    }

    fun pauseAndHide() {
        pagImageView?.pause()
        loadingView?.visibility = View.GONE
    }
}
