/*
 * RecyclerView holder whose item view is a full-size FrameLayout holding at most one state view,
 * which setStateView can swap later. The same helper fills the frame at construction and on each
 * swap. A null view empties the frame, and a view that is already the only child is left alone.
 * Any other view is detached from its old parent, given centered wrap-content params if it has
 * none, and becomes the sole child.
 */
package app.ui.state

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterViewHolder

internal class StateViewHolder(
    parent: ViewGroup,
    stateView: View?,
    private val stateLayout: FrameLayout = FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        replaceChildView(this, stateView)
    }
) : RecyclerView.ViewHolder(stateLayout), AdapterViewHolder {

    val view: FrameLayout
        get() = stateLayout

    fun setStateView(stateView: View?) {
        replaceChildView(stateLayout, stateView)
    }

    companion object {
        private fun replaceChildView(host: ViewGroup, child: View?) {
            if (child == null) {
                host.removeAllViews()
                return
            }
            if (host.childCount == 1 && host.getChildAt(0) == child) {
                return
            }
            (child.parent as? ViewGroup)?.removeView(child)
            if (child.layoutParams == null) {
                child.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            host.removeAllViews()
            host.addView(child)
        }
    }
}
