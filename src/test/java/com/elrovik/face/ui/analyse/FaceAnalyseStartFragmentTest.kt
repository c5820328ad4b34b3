/*
 * Walks the questionnaire through the real screens. It goes from the quiz tab to the camera, picks
 * an album photo and answers each question as its step comes up. It then checks the stored result
 * and that leaving the subscription offer lands on the result page. A click is made only when the
 * view model's stepFlow shows a step in the answers map, and each step is clicked once. Steps not
 * in the map are left to move on by themselves.
 */
package com.elrovik.face.ui.analyse

import android.Manifest
import android.view.View
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.testing.answerAlbumWithFace
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The questionnaire from the quiz tab, with a photo from the camera's album. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceAnalyseStartFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun theFourAnswersAreSavedWithTheirLooksTypeAndTheResultFollowsTheOffer() {
        // Both permissions are granted up front so the camera and album open without a prompt.
        shadowOf(App.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = startMain(started)
        activity.selectHomeTab(2)
        // tv_btn on the quiz tab opens the camera, whose album button starts the photo pick.
        activity.shown().filterIsInstance<FaceAnalyseFragment>().single().requireView().findViewById<View>(R.id.tv_btn).performClick()
        runUntil { activity.shown().any { it is CameraFragment } }
        activity.shown().filterIsInstance<CameraFragment>().single().requireView().findViewById<View>(R.id.img_album).performClick()
        activity.answerAlbumWithFace()

        // Skin, then eye right, nose left, lip right, face left: code 1010.
        val answers = mapOf(2 to R.id.iv_skin_asian, 4 to R.id.layout_right_chose, 5 to R.id.layout_left_chose,
            6 to R.id.layout_right_chose, 7 to R.id.layout_left_chose)
        // add returns false for a step already clicked, so a step still showing after its click is
        // not clicked twice.
        val answered = mutableSetOf<Int>()
        runUntil {
            val quiz = activity.shown().filterIsInstance<FaceAnalyseStartFragment>().firstOrNull()
            val step = quiz?.viewModel?.stepFlow?.value
            // isResumed keeps clicks off a fragment that is leaving or not yet on screen, and
            // `step in answers` is false for null, so step!! only runs on a real step.
            if (quiz != null && quiz.isResumed && step in answers && answered.add(step!!)) {
                quiz.requireView().findViewById<View>(answers.getValue(step)).performClick()
            }
            // The loop ends when the subscription offer shows, which follows the last answer.
            activity.shown().any { it is SubscribeFragment }
        }
        // single() needs the database to hold only this run's result.
        val saved = runBlocking(Dispatchers.IO) { QDatabase.getInstance(App.application).getGuideDao().getAllAnalyseResults().first() }.single()
        assertEquals(listOf(1, 0, 1, 0), listOf(saved.eye, saved.nose, saved.lip, saved.face))
        // Eye 1, nose 0, lip 1, face 0 with these answers give looks type 4.
        assertEquals(4, saved.looksType)

        // Backing out of the offer shows the result page for the photo just saved.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.shown().any { it is FaceAnalyseResultFragment } }
        val result = activity.shown().filterIsInstance<FaceAnalyseResultFragment>().single()
        assertEquals(saved.imgPath, result.viewModel.args.imgPath)
    }
}
