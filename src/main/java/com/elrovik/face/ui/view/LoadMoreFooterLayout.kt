/*
 * A footer for the swipe-to-load layout that plays a looping PAG animation and reports two states
 * to an optional listener. onFinishInflate loads pull_loading.pag from assets and binds it to the
 * PAGView. onRelease starts playback and onComplete stops it. onPrepare reports 0 and onReset
 * reports 1.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.animalface.filter.R
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout

import org.libpag.PAGFile
import org.libpag.PAGView

class LoadMoreFooterLayout : SwipeLoadMoreFooterLayout {
    private lateinit var pagFile: PAGFile
    private lateinit var pag_view: PAGView
    /**
     * Receives 0 from onPrepare and 1 from onReset; the value is null-safe, so an unset listener
     * simply gets nothing.
     */
    public var stateListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, this, true)
    }

    /**
     * pag_view is assigned only here, so onComplete and onRelease work only after this has run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        pagFile = PAGFile.Load(context.assets, "pull_loading.pag")
        pag_view = findViewById(R.id.pag_view)
        pag_view.setComposition(pagFile)
        pag_view.setRepeatCount(-1)
    }

    override fun onPrepare() {
        stateListener?.invoke(0)
    }

    override fun onMove(newY: Int, isSmoothScrollTop: Boolean, isFromSmooth: Boolean) {

    }

    override fun onReset() {
        stateListener?.invoke(1)
    }

    override fun onLoadMore() {

    }

    override fun onComplete() {
        // The isPlaying checks make repeated complete or release calls no-ops.
        if (pag_view.isPlaying) {
            pag_view.stop()
        }
    }

    override fun onRelease() {
        if (!pag_view.isPlaying) {
            pag_view.play()
        }
    }
}
