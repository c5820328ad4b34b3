package com.elrovik.face.ui.tutorial

import android.view.View
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** C7: a campaign install's first launch goes from the offer through the tutorial to the offer again, then home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FaceAnimalFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun theTutorialLeadsToTheOfferAndThenToTheCameraTab() {
        val activity = startMain(started, installed = false, campaign = "adroi")
        assertTrue(activity.shown().any { it is SubscribeFragment })

        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.shown().any { it is FaceAnimalFragment } }
        val tutorial = activity.shown().filterIsInstance<FaceAnimalFragment>().single()
        tutorial.requireView().findViewById<View>(R.id.view_take).performClick()
        runUntil { activity.shown().any { it is SubscribeFragment } }
        assertTrue(activity.shown().any { it is SubscribeFragment })

        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.shown().any { it is CameraFragment } }
        assertTrue(activity.shown().any { it is CameraFragment })
    }
}
