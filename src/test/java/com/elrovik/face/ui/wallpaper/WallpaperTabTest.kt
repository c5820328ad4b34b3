package com.elrovik.face.ui.wallpaper

import androidx.recyclerview.widget.RecyclerView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.Backend
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.SpUtils
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** F3: the wallpaper tab, its five tabs and a grid filled from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WallpaperTabTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun theWallpaperTabShowsFiveTabsAndAGridFromTheBackend() {
        Backend.use()
        SpUtils.putString2("CAMPAIGN", "organic")
        SpUtils.putBoolean2("FIRST_LAUNCH_FLAG_1", false)
        val activity = startMain(started)
        activity.findHomeFragment()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        runFor(1000)

        val select = activity.shown().filterIsInstance<SelectWallpaperFragment>().single()
        assertEquals(5, select.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val grid = activity.shown().filterIsInstance<WallPaperFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.swipe_target)
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        runFor(500)
        assertTrue(grid.adapter!!.itemCount > 0)
    }
}
