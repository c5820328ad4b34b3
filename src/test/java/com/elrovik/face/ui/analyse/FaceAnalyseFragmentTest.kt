package com.elrovik.face.ui.analyse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.GrowthScoreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

/** A1: the quiz tab of the home pager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FaceAnalyseFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    private fun openQuizTab(): MainActivity {
        val activity = startMain(started)
        activity.selectHomeTab(2)
        return activity
    }

    private fun saveAResult() {
        val vm = FaceAnalyseStartViewModel().apply { initStepQueue() }
        vm.choiceQuestion.apply {
            file = File(App.application.cacheDir, "face.jpg").apply { writeText("x") }
            gender = 1; eye = 1; nose = 0; lip = 1; face = 0
        }
        vm.randomLooksType()
        vm.insertAnalyseResult()
    }

    @Test
    fun theQuizTabCountsPeopleAndShowsHistoryOnceAResultIsSaved() {
        val activity = openQuizTab()
        val quiz = activity.shown().filterIsInstance<FaceAnalyseFragment>().single().requireView()
        val history = quiz.findViewById<View>(R.id.tv_history)

        assertEquals(GrowthScoreUtils.calculateScore(Date()).toString(), quiz.findViewById<TextView>(R.id.tv_people).text.toString())
        idleUntil { history.visibility == View.GONE }
        assertEquals(View.GONE, history.visibility)

        saveAResult()
        idleUntil { history.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, history.visibility)
    }

    /** A5 and A3: the history dialog lists the saved result and opens its result page. */
    @Test
    fun aHistoryRowOpensItsResult() {
        val activity = openQuizTab()
        saveAResult()
        val quiz = activity.shown().filterIsInstance<FaceAnalyseFragment>().single()
        idleUntil { quiz.requireView().findViewById<View>(R.id.view_history).visibility == View.VISIBLE }

        quiz.requireView().findViewById<View>(R.id.view_history).performClick()
        runFor(500)
        val rows = activity.shown().filterIsInstance<HistoryDialogFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        runFor(500)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runFor(1000)

        val result = activity.shown().filterIsInstance<FaceAnalyseResultFragment>().single()
        assertEquals(File(App.application.cacheDir, "face.jpg").absolutePath, result.viewModel.args.imgPath)
    }
}
