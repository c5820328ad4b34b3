/*
 * A Robolectric test of a first launch from a campaign install. It starts MainActivity as not yet
 * installed, backs out of the first offer to the FaceAnimalFragment tutorial, and rotates the
 * screen so the activity is rebuilt. It then checks that the overlay stays hidden, that the take
 * button leads to the offer again, and that backing out reaches the camera tab. After the
 * rotation, every check uses the rebuilt activity rather than the first one.
 */
package com.elrovik.face.ui.tutorial

import android.content.res.Configuration
import android.view.View
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A campaign install's first launch goes from the offer through the tutorial to the offer again, then home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FaceAnimalFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun theTutorialLeadsToTheOfferAndThenToTheCameraTab() {
        val activity = startMain(started, installed = false, campaign = "adroi")
        // The offer must be on screen right after start, before any waiting.
        assertTrue(activity.shown().any { it is SubscribeFragment })

        // Backing out of the offer should open the tutorial.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.shown().any { it is FaceAnimalFragment } }
        // The ad's overlay goes once the ad is closed, and stays gone when the screen is rebuilt.
        fun overlay() = activity.shown().filterIsInstance<FaceAnimalFragment>().singleOrNull()?.view?.findViewById<View>(R.id.rootLayout)
        runUntil { overlay()?.isShown == false }
        val turned = Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        // The configuration change recreates the activity; started.last() is the controller of the
        // activity started above.
        val rebuilt = started.last().configurationChange(turned).visible().get()
        runUntil { rebuilt.shown().any { it is FaceAnimalFragment } }
        // Gives the rebuilt page a second, so an overlay that came back would be visible by the
        // check below.
        runFor(1000)
        val tutorial = rebuilt.shown().filterIsInstance<FaceAnimalFragment>().single()
        assertFalse(tutorial.requireView().findViewById<View>(R.id.rootLayout).isShown)
        tutorial.requireView().findViewById<View>(R.id.view_take).performClick()
        runUntil { rebuilt.shown().any { it is SubscribeFragment } }
        assertTrue(rebuilt.shown().any { it is SubscribeFragment })

        // Backing out of the second offer should end on the camera tab.
        rebuilt.onBackPressedDispatcher.onBackPressed()
        runUntil { rebuilt.shown().any { it is CameraFragment } }
        assertTrue(rebuilt.shown().any { it is CameraFragment })
    }
}
