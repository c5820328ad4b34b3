/*
 * From a first launch, clicks through the guide dialog and checks that the demo
 * ImitateCameraFragment appears. With no input from the test, it then opens
 * FaceAnalyseStartFragment, whose questionnaire holds a photo file that exists.
 */
package com.elrovik.face.ui.camera

import android.view.View
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.analyse.FaceAnalyseStartFragment
import com.elrovik.face.ui.dialog.GuideDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** After the first-launch guide, the demo camera starts by itself and hands its photo on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ImitateCameraFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun theDemoCameraStartsByItselfAndOpensTheQuestionnaireWithItsPhoto() {
        // installed = false takes the first-launch path that shows GuideDialog.
        val activity = startMain(started, installed = false)
        activity.shown().filterIsInstance<GuideDialog>().single().requireView().findViewById<View>(R.id.tv_btn).performClick()
        runUntil { activity.shown().any { it is ImitateCameraFragment } }
        assertTrue(activity.shown().any { it is ImitateCameraFragment })

        // Nothing is clicked here, so the demo camera must move on by itself.
        runUntil { activity.shown().any { it is FaceAnalyseStartFragment } }

        val quiz = activity.shown().filterIsInstance<FaceAnalyseStartFragment>().single()
        // The questionnaire got a file from the demo camera, and that file is on disk.
        assertTrue(quiz.viewModel.choiceQuestion.file!!.exists())
    }
}
