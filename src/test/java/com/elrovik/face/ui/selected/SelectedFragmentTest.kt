/*
 * Robolectric tests of the Selected feed. Each test waits until the feed's adapter holds at least
 * one item of type 13, then checks three things: that loading more only appends, that a like
 * updates both the stored recommendation row and what Repository serves, and that an item opens a
 * DetailsFragment whose own load more also only appends. Earlier items are copied with toList()
 * before the load, so the later comparison is against a snapshot rather than the live list.
 */
package com.elrovik.face.ui.selected

import androidx.lifecycle.lifecycleScope
import com.animalface.filter.R
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.detail.DetailsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The Selected feed on the home pager's first tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SelectedFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    private fun openFeed(): SelectedFragment {
        val activity = startMain(started)
        runUntil { activity.shown().any { it is SelectedFragment } }
        val feed = activity.shown().filterIsInstance<SelectedFragment>().single()
        // Waits until the adapter holds at least one item of type 13; a null list counts as zero.
        idleUntil { (feed.adapter.recommendList?.count { it.itemType == 13 } ?: 0) > 0 }
        return feed
    }

    @Test
    fun loadMoreKeepsTheEarlierItems() {
        val feed = openFeed()
        val earlier = feed.adapter.recommendList!!.toList()

        // Calls the view model's refreshRecm(false) in the fragment's lifecycleScope; the result
        // must keep the earlier items as an unchanged prefix.
        feed.lifecycleScope.launch { feed.mSelectedViewModelOf.refreshRecm(false) }
        idleUntil { feed.adapter.recommendList!!.size > earlier.size }

        assertEquals(earlier, feed.adapter.recommendList!!.subList(0, earlier.size))
    }

    @Test
    fun aLikeReachesTheTableAndTheServer() {
        val feed = openFeed()
        val dao = QDatabase.getInstance(App.application).getGuideDao()
        val stored = runBlocking { dao.getRecommendations(100) }.map { it.id }
        // The bean must be both in the stored table (first 100 rows) and not yet liked, so its row
        // can be checked afterwards.
        val bean = feed.adapter.recommendList!!.first { it.id in stored && it.user_is_like == false }
        val count = bean.like_num!!
        // The bean is changed the way a like tap would change it before the listener is called, so
        // the listener receives the already-updated count.
        bean.user_is_like = true
        bean.like_num = count + 1

        feed.adapter.onLikeClickListener!!(bean)
        // Reads the first emission of 50 items of the bean's content type; single() fails if the
        // bean is absent or listed twice.
        fun served() = runBlocking { Repository.randomByTypes(listOf(bean.content_type!!), size = 50).first() }
            .single { it.id == bean.id }.like_num
        idleUntil { served() == count + 1 }

        assertEquals(count + 1, served())
        val row = runBlocking { dao.getRecommendations(100) }.single { it.id == bean.id }
        // Both the stored like flag and the count must have changed.
        assertTrue(row.userIsLike && row.likeNum == count + 1)
    }

    /** An item opens its detail page, whose load more keeps the items it had. */
    @Test
    fun anItemOpensItsDetailWhoseLoadMoreKeepsTheEarlierItems() {
        val feed = openFeed()
        feed.adapter.onItemClickListener!!(feed.adapter.recommendList!!.first { it.itemType == 13 })
        val activity = feed.requireActivity() as MainActivity
        runUntil { activity.shown().any { it is DetailsFragment } }
        val detail = activity.shown().filterIsInstance<DetailsFragment>().single()
        runUntil { !detail.detailsAdapter.recommendList.isNullOrEmpty() }
        val earlier = detail.detailsAdapter.recommendList!!.toList()

        // Setting the layout to loading-more starts the detail page's load more, as a pull-up
        // gesture would.
        detail.requireView().findViewById<SwipeToLoadLayout>(R.id.swipe_to_load_layout).setLoadingMore(true)
        runUntil { detail.detailsAdapter.recommendList!!.size > earlier.size }

        assertEquals(earlier, detail.detailsAdapter.recommendList!!.subList(0, earlier.size))
    }
}
