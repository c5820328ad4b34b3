/*
 * Robolectric tests of the wallpaper tab, home tab 4. One test waits for the five-tab selector and
 * for a grid that the backend fills, and checks that the first picture loads as a real bitmap. The
 * other opens the first picture's preview, taps download and expects the save-success toast.
 * grid() waits until the adapter has items, so callers can read rows right away.
 */
package com.elrovik.face.ui.wallpaper

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The wallpaper tab, its five tabs and a grid filled from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WallpaperTabTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    private fun openWallpapers(): MainActivity {
        val activity = startMain(started)
        // Tab 4 is the wallpaper tab these tests expect.
        activity.selectHomeTab(4)
        return activity
    }

    /**
     * Takes the first WallPaperFragment on screen and waits until its adapter reports at least one
     * item; a missing adapter counts as zero.
     */
    private fun MainActivity.grid() = shown().filterIsInstance<WallPaperFragment>().first().requireView()
        .findViewById<RecyclerView>(R.id.swipe_target).also { grid -> idleUntil { (grid.adapter?.itemCount ?: 0) > 0 } }

    @Test
    fun theWallpaperTabShowsFiveTabsAndAGridFromTheBackend() {
        val activity = openWallpapers()
        // Returns null until the selector fragment and its view exist, so the poll can wait for
        // exactly 5 tabs.
        fun tabs() = activity.shown().filterIsInstance<SelectWallpaperFragment>().singleOrNull()?.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount
        runUntil { tabs() == 5 }

        val select = activity.shown().filterIsInstance<SelectWallpaperFragment>().single()
        assertEquals(5, select.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val grid = activity.grid()
        assertTrue(grid.adapter!!.itemCount > 0)
        // The picture itself arrives from the backend through the image loader.
        fun picture() = grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.wall_item_iv)?.drawable
        runUntil { picture() != null }
        // The drawable must be a BitmapDrawable with a nonzero width, so any other kind of
        // drawable fails the test.
        assertTrue((picture() as BitmapDrawable).bitmap.width > 0)
    }

    /** The first tap on "download" in the preview saves the picture to the gallery. */
    @Test
    fun aDownloadFromThePreviewIsSaved() {
        // Granted up front, so the save is not stopped by a permission request.
        shadowOf(App.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openWallpapers()
        val grid = activity.grid()
        runUntil { grid.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first picture should open the WallpaperOneFragment preview pager.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.wall_item_iv).performClick()
        runUntil { activity.shown().any { it is WallpaperOneFragment } }
        val pages = activity.shown().filterIsInstance<WallpaperOneFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.rv_wallOne)
        runUntil { pages.findViewHolderForAdapterPosition(0) != null }

        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_wall_one_iv_download).performClick()
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        // Reads the app's custom toast layout; only the save-success text passes.
        idleUntil { toast() != null }

        assertEquals(App.application.getString(R.string.result_save_success), toast())
    }
}
