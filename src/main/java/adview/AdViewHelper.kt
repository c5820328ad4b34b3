package adview

import android.view.View
import android.view.ViewGroup

/** Puts a banner or native ad view into its container, in place of what was there. */
object AdViewHelper {
    fun showBanner(group: ViewGroup?, view: View) = show(group, view)

    fun showNative(group: ViewGroup?, view: View) = show(group, view)

    fun showMlovinNative(group: ViewGroup?, view: View) = show(group, view)

    private fun show(group: ViewGroup?, view: View) {
        group ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        group.removeAllViews()
        group.addView(view)
        group.visibility = View.VISIBLE
    }
}
