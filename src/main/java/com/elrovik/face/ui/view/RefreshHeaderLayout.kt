/*
 * Supplies a pull-to-refresh header for SwipeToLoadLayout that shows a PAG animation during
 * refresh. Each constructor inflates layout_refresh_header into this view. onFinishInflate then
 * loads pull_loading.pag from assets and attaches it to the inflated PAGView. Release starts
 * playback and completion stops it. Prepare and reset are forwarded to an optional listener as the
 * codes 0 and 1.
 */
package com.elrovik.face.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.animalface.filter.R
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout
import org.libpag.PAGFile
import org.libpag.PAGView

class RefreshHeaderLayout : SwipeRefreshHeaderLayout {

    lateinit var pag_view: PAGView
    lateinit var pagFile: PAGFile

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        pagFile = PAGFile.Load(context.assets, "pull_loading.pag")
        // pag_view is assigned only here, so onComplete and onRelease need onFinishInflate to have
        // run first; otherwise the lateinit access throws.
        pag_view = findViewById(R.id.pag_view)
        pag_view.setComposition(pagFile)
        pag_view.setRepeatCount(-1)
    }

    private var stateListener: ((state: Int) -> Unit)? = null

    fun setStateListener(block: ((state: Int) -> Unit)?) {
        stateListener = block
    }


    override fun onMove(offset: Int, complete: Boolean, automatic: Boolean) {

    }

    override fun onPrepare() {
        stateListener?.invoke(0)
    }

    override fun onReset() {
        stateListener?.invoke(1)
    }

    override fun onRefresh() {

    }

    override fun onComplete() {
        // The isPlaying checks make repeated complete or release callbacks do nothing instead of
        // restarting or re-stopping playback.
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
