/*
 * Tests the quiz tab of the home pager (tab 2): its people count, the history button that appears
 * once a result exists, the history dialog, and the result page with its dress and hairstyle guide
 * pages. It also covers the generate action, which is for subscribers only, and swipe-to-delete in
 * the history list. saveAResult writes results through FaceAnalyseStartViewModel without the
 * questionnaire screens. Assertions read the same rows back from QDatabase's guide DAO by image
 * path. openQuizTab, openHistory and openSavedResult must run in that order, since each one needs
 * the screen the one before it opened. The billing purchase is global state, so the test that sets
 * it clears it in a finally block.
 */
package com.elrovik.face.ui.analyse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.faceFile
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.data.db.QDatabase
import com.android.billingclient.api.BillingClient
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.sub.SubscribeFragment
import com.elrovik.face.utils.GrowthScoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

/** The quiz tab of the home pager, its history and a saved result with its guides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceAnalyseFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    private fun openQuizTab(): MainActivity {
        val activity = startMain(started)
        // Index 2 is the quiz tab; FaceAnalyseFragment is looked up on it afterwards.
        activity.selectHomeTab(2)
        return activity
    }

    /**
     * The photo's absolute path is the key the result and both guide lists are read back by; it
     * defaults to faceFile(), so later lookups can rebuild it.
     */
    private fun saveAResult(photo: File = faceFile()) {
        val vm = FaceAnalyseStartViewModel().apply { initStepQueue() }
        vm.choiceQuestion.apply {
            file = photo
            // These are the same answers FaceAnalyseStartViewModelTest checks, where
            // randomLooksType gives looks type 4.
            gender = 1; eye = 1; nose = 0; lip = 1; face = 0
        }
        // The looks type is picked before the result is inserted, and the two guide inserts follow
        // for the same photo.
        vm.randomLooksType()
        vm.insertAnalyseResult()
        vm.insertDressGuide()
        vm.insertHairstyleGuide()
    }

    /** Opens the history dialog of the quiz tab once its button shows; returns its list. */
    private fun MainActivity.openHistory(): SwipeRecyclerView {
        // single() fails the test unless exactly one quiz fragment is shown.
        val quiz = shown().filterIsInstance<FaceAnalyseFragment>().single()
        // The history button stays hidden until a saved result is seen, so clicking earlier would
        // do nothing.
        idleUntil { quiz.requireView().findViewById<View>(R.id.view_history).visibility == View.VISIBLE }
        quiz.requireView().findViewById<View>(R.id.view_history).performClick()
        runUntil { shown().any { it is HistoryDialogFragment } }
        // The list is returned as a SwipeRecyclerView so callers can open its swipe menus.
        return shown().filterIsInstance<HistoryDialogFragment>().single().requireView().findViewById(R.id.recyclerView)
    }

    /** Saves a result and opens it from the history dialog of the quiz tab. */
    private fun openSavedResult(): Pair<MainActivity, FaceAnalyseResultFragment> {
        val activity = openQuizTab()
        saveAResult()
        val rows = activity.openHistory()
        idleUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        // Counting items is not enough: row 0 also needs a laid-out view holder before its view
        // can be clicked.
        runUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { activity.shown().any { it is FaceAnalyseResultFragment } }
        // The activity is returned as well, because the subscribe page and the permission request
        // show on it rather than inside the result fragment.
        return activity to activity.shown().filterIsInstance<FaceAnalyseResultFragment>().single()
    }

    @Test
    fun theQuizTabCountsPeopleAndShowsHistoryOnceAResultIsSaved() {
        val activity = openQuizTab()
        val quiz = activity.shown().filterIsInstance<FaceAnalyseFragment>().single().requireView()
        val history = quiz.findViewById<View>(R.id.tv_history)

        // The people count is GrowthScoreUtils.calculateScore for today's date, shown as plain
        // text.
        assertEquals(GrowthScoreUtils.calculateScore(Date()).toString(), quiz.findViewById<TextView>(R.id.tv_people).text.toString())
        // With nothing saved, the history label is GONE.
        idleUntil { history.visibility == View.GONE }
        assertEquals(View.GONE, history.visibility)

        // A result saved outside the tab's UI still makes the label visible.
        saveAResult()
        idleUntil { history.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, history.visibility)
    }

    /** The history dialog lists the saved result and opens its result page. */
    @Test
    fun aHistoryRowOpensItsResult() {
        val (_, result) = openSavedResult()
        // The result page's args carry the image path of the clicked row, here the absolute path
        // of faceFile() as saveAResult stored it.
        assertEquals(faceFile().absolutePath, result.viewModel.args.imgPath)
    }

    /** Each guide lists its own table; a non-subscriber's generate opens subscribe. */
    @Test
    fun theGuidesListTheirOwnTablesAndGenerateIsForSubscribers() {
        val (activity, result) = openSavedResult()
        val dao = QDatabase.getInstance(App.application).getGuideDao()
        val path = result.viewModel.args.imgPath
        // first() takes the current list from the DAO's flow; the expected ids come straight from
        // the table, in its order.
        val dress = runBlocking(Dispatchers.IO) { dao.getDressGuides(path).first() }.map { it.dressId }
        val hair = runBlocking(Dispatchers.IO) { dao.getHairstyleGuides(path).first() }.map { it.hairstyleId }
        val dressList = result.childFragmentManager.fragments.filterIsInstance<DressGuideFragment>().single()
        // The adapter's items stay null until the list has loaded.
        idleUntil { dressList.adapter.items != null }
        assertEquals(dress, dressList.adapter.items!!.map { it.dressId })
        // Page 1 of the result pager is the hairstyle guide, and its fragment is waited for with a
        // view before it is used.
        result.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        runUntil { result.childFragmentManager.fragments.any { it is HairstyleGuideFragment && it.view != null } }
        val hairList = result.childFragmentManager.fragments.filterIsInstance<HairstyleGuideFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (hairList.adapter as GuideAdapter).guides != null }
        // The ids are compared in order, so the screen must keep the DAO's order.
        assertEquals(hair, (hairList.adapter as GuideAdapter).guides!!.map { it.hairstyleId })

        // Back to page 0 so the dress row is laid out for the click.
        result.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 0
        val dressRows = dressList.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        runUntil { dressRows.findViewHolderForAdapterPosition(0) != null }
        // With no purchase, view_btn on a dress row opens SubscribeFragment instead of generating.
        dressRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_btn).performClick()
        runUntil { activity.shown().any { it is SubscribeFragment } }
        assertTrue(activity.shown().any { it is SubscribeFragment })
    }

    /** A subscriber's generate creates, queries and downloads the dress picture and saves its path; its download asks for storage access. */
    @Test
    fun aSubscribersGenerateSavesTheDressedPicture() {
        // Marks the monthly trial product as purchased so the user counts as a subscriber; the
        // finally block clears it so later tests start unsubscribed.
        BillingClient.testSetPurchased("animalface.trial.monthly")
        try {
            val (activity, result) = openSavedResult()
            val dressList = result.childFragmentManager.fragments.filterIsInstance<DressGuideFragment>().single()
            idleUntil { dressList.adapter.items != null }
            val first = dressList.adapter.items!!.first()
            val dressRows = dressList.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            runUntil { dressRows.findViewHolderForAdapterPosition(0) != null }
            dressRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_btn).performClick()

            val dao = QDatabase.getInstance(App.application).getGuideDao()
            // resultImgPath of the stored guide for the first dress, matched by dressId within
            // that photo's guides; it stays empty until the generated picture is saved.
            fun saved() = runBlocking(Dispatchers.IO) { dao.getDressGuides(first.imgPath).first() }.first { it.dressId == first.dressId }.resultImgPath
            runUntil { saved().isNotEmpty() }
            // A non-empty path is not enough; the file it names must hold bytes.
            assertTrue(File(saved()).length() > 0)

            // The saved picture opens from its row, and the first download asks for the storage
            // permission instead of sending the user to the settings page.
            runFor(1000)
            // Once resultImgPath is set, the same button opens SaveToAlbumFragment instead of
            // generating again.
            dressRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_btn).performClick()
            runUntil { activity.shown().any { it is SaveToAlbumFragment } }
            activity.shown().filterIsInstance<SaveToAlbumFragment>().single().requireView().findViewById<View>(R.id.img_download).performClick()
            runFor(500)
            assertNotNull(shadowOf(activity).lastRequestedPermission)
        } finally {
            // Runs even when an assertion fails, so the purchase never leaks into other tests.
            BillingClient.testClearPurchases()
        }
    }

    /** Swiping a row open and deleting it removes its result and both guides; the last one stays. */
    @Test
    fun deletingAHistoryRowRemovesItsGuidesButNotTheLastRecord() {
        val activity = openQuizTab()
        // other.png is saved first and faceFile()'s photo second, so the latter is the newest and
        // sits in row 0; copyTo overwrites because the cache file may already exist.
        saveAResult(faceFile().copyTo(File(App.application.cacheDir, "other.png"), true))
        saveAResult()
        val rows = activity.openHistory()
        val dao = QDatabase.getInstance(App.application).getGuideDao()
        // Listed newest first: the assertions below rely on first() being the newest path.
        fun records() = runBlocking(Dispatchers.IO) { dao.getAllAnalyseResults().first() }.map { it.imgPath }
        // Sums both guide tables for one path, so 0 means both were cleared.
        fun guides(path: String) = runBlocking(Dispatchers.IO) { dao.getDressGuides(path).first().size + dao.getHairstyleGuides(path).first().size }
        fun deleteRow(position: Int) {
            idleUntil { rows.findViewHolderForAdapterPosition(position) != null }
            // Opens the row's right menu by sliding; runFor lets the slide finish before the
            // menu's view is looked up.
            rows.smoothOpenRightMenu(position)
            runFor(500)
            // The menu's id comes from the swipe library's own R, and its child 0 is the delete
            // item clicked next.
            val menu = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<SwipeMenuView>(com.yanzhenjie.recyclerview.x.R.id.swipe_right)
            menu.getChildAt(0).performClick()
            runFor(500)
        }
        val newest = records().first()
        assertTrue(guides(newest) > 0)

        deleteRow(0)
        idleUntil { records().size == 1 }
        assertEquals(listOf(File(App.application.cacheDir, "other.png").absolutePath), records())
        // Deleting the newest row removed its dress and hairstyle guides too.
        assertEquals(0, guides(newest))

        deleteRow(0)
        // Deleting the only remaining row leaves it in place, so the count stays at 1.
        assertEquals(1, records().size)
    }
}
