/*
 * Starts MainActivity under Robolectric and checks where the start path lands: the guide dialog on
 * a first launch, a subscription offer once on a later day, and otherwise the home pager, where
 * tabs switch pages. Preference values written through SpUtils before startMain pick the branch.
 * Every start is passed the shared started list, and tearDown runs down whatever it holds.
 */
package com.elrovik.face.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.dialog.GuideDialog
import com.elrovik.face.ui.home.HomeViewPagerFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import com.elrovik.face.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The splash and the home pager, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    // Activities are destroyed after each test, so their screens leave the app's shared listeners.
    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun firstLaunchReachesHomeThroughTheGuideDialog() {
        // installed = false takes the first-launch path, where the guide dialog comes up and home
        // is not built yet.
        val activity = startMain(started, installed = false)
        val guide = activity.shown().filterIsInstance<GuideDialog>().single()
        assertTrue(activity.findHomeFragment() == null)

        // Clicking the guide's button is the only step that leads on to home from here.
        guide.requireView().findViewById<View>(R.id.tv_btn).performClick()
        // Home shows up only after queued work has run, so the test waits for it before asserting.
        runUntil { activity.findHomeFragment() != null }

        assertNotNull(activity.findHomeFragment())
        // The flag is read with a default of true, so false proves the click wrote it.
        assertEquals(false, SpUtils.getBooleanWithDefault("FIRST_LAUNCH_FLAG_1", true))
    }

    @Test
    fun laterLaunchOnANewDayOffersTheSubscriptionOnceThatDay() {
        // Backdates the first launch by three days (3 × 86,400,000 ms = 259,200,000 ms), so this
        // start counts as a later launch on a new day.
        SpUtils.putLong2("FIRST_LAUNCH_TIME", System.currentTimeMillis() - 3 * 86_400_000L)
        val first = startMain(started)
        assertTrue(first.shown().any { it is SubscribeFragment })

        // A second start on the same day must not offer the subscription again and goes straight
        // to home.
        val again = startMain(started)
        assertTrue(again.shown().none { it is SubscribeFragment })
        assertNotNull(again.findHomeFragment())
    }

    @Test
    fun aTabClickShowsItsPage() {
        val activity = startMain(started)
        // The pager is taken before the tab click, so the assertion below reads the same pager the
        // click moved.
        val pager = activity.findHomeFragment()!!.requireView().findViewById<ViewPager2>(R.id.viewPager)

        // Tab index 3 is the pet tab; page 3 of the pager hosts PetFragment.
        activity.selectHomeTab(3)
        runUntil { activity.shown().any { it is com.elrovik.face.ui.pet.PetFragment } }

        assertEquals(3, pager.currentItem)
        assertTrue(activity.shown().any { it is com.elrovik.face.ui.pet.PetFragment })
    }
}
