/*
 * Robolectric tests that start MainActivity, adopt a pet through PetApi and drive the pet home,
 * the gold store and the prop store by clicks. Each test first calls openPetHome, which seeds the
 * pet's gold and, if given, a stored countdown. The test then clicks views and polls with runUntil
 * until the database or the screen reflects the change. The pet and its countdown are read back
 * through the DAO and PetApi. petId is shared state written only by openPetHome, so pet() and
 * countDown() are valid only after it has run.
 */
package com.elrovik.face.ui.pet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.analyse.DailyCountDown
import app.data.analyse.SignInEntity
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.data.pet.PetProgressHelper
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.openPetHome
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.dialog.PropSucceedDialog
import com.elrovik.face.ui.store.GoldStoreFragment
import com.elrovik.face.ui.store.PropStoreFragment
import com.elrovik.face.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The pet page's countdown gold, the gold store and the prop store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PetRewardsTest {
    /**
     * Handed to startMain; tearDown pauses, stops and destroys every controller in it, so no
     * activity outlives its test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * A getter, so the DAO is fetched from QDatabase.getInstance again on each use rather than
     * held by the test.
     */
    private val dao get() = QDatabase.getInstance(App.application).petDao()
    /**
     * Stays -1 until openPetHome stores the adopted pet's id.
     */
    private var petId = -1L

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    /**
     * Runs a suspend DAO or PetApi call on Dispatchers.IO and blocks the test thread until it
     * returns, so each write is done before the next step.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Adopts a rabbit with [gold] (and a stored countdown, if given) and opens its home on the pet tab. */
    private fun openPetHome(gold: Int = PetApi.ADOPT_GOLD, countDown: DailyCountDown? = null): Pair<MainActivity, View> {
        val activity = startMain(started)
        petId = io { PetApi.adopt(4) }
        // Overwrites the adopted pet's gold with the requested amount; with the default it stays
        // at ADOPT_GOLD.
        io { dao.updatePets(arrayOf(dao.getPetById(petId)!!.apply { this.gold = gold })) }
        // The countdown row is keyed by the pet id, so each adopted pet gets its own stored
        // countdown.
        countDown?.let { io { dao.insertSignIn(SignInEntity("ID_DAILY_COUNT_DOWN_$petId", PetProgressHelper.toJson2(it))) } }
        // The selection is written before the home page is opened, so it is in place when the page
        // loads.
        SpUtils.putLong2("SELECTED_PET_ID", petId)
        return activity to activity.openPetHome()
    }

    private fun pet() = io { dao.getPetById(petId)!! }
    private fun countDown() = io { PetApi.getDailyCountDown(petId) }

    @Test
    fun theCountdownGoldIsClaimedOnlyOnceTheWaitIsOverAndTheNextWaitGrows() {
        val now = System.currentTimeMillis()
        // A 3-minute wait that started 4 minutes ago is already one minute overdue, so the claim
        // icon should appear without waiting.
        val (_, home) = openPetHome(countDown = DailyCountDown(TimeUnit.MINUTES.toMillis(3), now - TimeUnit.MINUTES.toMillis(4)))
        val claim = home.findViewById<View>(R.id.img_countdown_completed)
        runUntil { claim.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, claim.visibility)

        claim.performClick()
        // Polls for the stored wait to change instead of sleeping; after the claim, the gold rises
        // by 10 and the next wait goes from 3 to 5 minutes.
        runUntil { countDown().countDownTimeMill != TimeUnit.MINUTES.toMillis(3) }
        assertEquals(PetApi.ADOPT_GOLD + 10, pet().gold)
        assertEquals(TimeUnit.MINUTES.toMillis(5), countDown().countDownTimeMill)
        runUntil { claim.visibility != View.VISIBLE }
        assertTrue(claim.visibility != View.VISIBLE)
    }

    @Test
    fun aClaimOnANewDayStartsTheShortestWaitAgain() {
        // The countdown started a day ago with a 20-minute wait, so the claim falls on a later day
        // than the countdown's start.
        val yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        val (_, home) = openPetHome(countDown = DailyCountDown(TimeUnit.MINUTES.toMillis(20), yesterday))
        val claim = home.findViewById<View>(R.id.img_countdown_completed)
        runUntil { claim.visibility == View.VISIBLE }
        claim.performClick()
        // A start time later than yesterday shows that the record was rewritten, and the wait is
        // expected to drop back from 20 to 3 minutes.
        runUntil { countDown().startTimeMill > yesterday }
        assertEquals(TimeUnit.MINUTES.toMillis(3), countDown().countDownTimeMill)
    }

    @Test
    fun theGoldStoresAdGivesGold() {
        val (activity, home) = openPetHome()
        home.findViewById<View>(R.id.layout_gold).performClick()
        runUntil { activity.shown().any { it is GoldStoreFragment } }
        val store = activity.shown().filterIsInstance<GoldStoreFragment>().single().requireView()
        val goods = store.findViewById<RecyclerView>(R.id.rv)
        runUntil { goods.findViewHolderForAdapterPosition(0) != null }
        // The first goods row is expected to add 20 gold.
        goods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { pet().gold > PetApi.ADOPT_GOLD }
        assertEquals(PetApi.ADOPT_GOLD + 20, pet().gold)
    }

    /**
     * Returns the activity and the view_bg_1 view of the first prop row; the tests treat that row
     * as a prop costing 10 gold.
     */
    private fun openPropStore(gold: Int): Pair<MainActivity, View> {
        val (activity, home) = openPetHome(gold)
        home.findViewById<View>(R.id.img_shop).performClick()
        runUntil { activity.shown().any { it is PropStoreFragment } }
        val store = activity.shown().filterIsInstance<PropStoreFragment>().single().requireView()
        val rows = store.findViewById<RecyclerView>(R.id.prop_list)
        runUntil { rows.findViewHolderForAdapterPosition(0) != null }
        return activity to rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.view_bg_1)
    }

    @Test
    fun aPropTooDearOpensTheGoldStoreAndChangesNothing() {
        // With 5 gold, the 10-gold prop cannot be paid for, so the gold store should open and
        // neither the gold nor the level-1 rewards should change.
        val (activity, tenGoldProp) = openPropStore(gold = 5)
        tenGoldProp.performClick()
        runUntil { activity.shown().any { it is GoldStoreFragment } }
        assertTrue(activity.shown().any { it is GoldStoreFragment })
        assertEquals(5, pet().gold)
        assertTrue(io { PetApi.getRewardsByLevel(petId, 1) }.isEmpty())
    }

    @Test
    fun aBoughtPropIsUsedOnThePetPageAndLevelsItUp() {
        val (activity, tenGoldProp) = openPropStore(gold = 30)
        tenGoldProp.performClick()
        // ShadowDialog keeps dialogs that were shown earlier too, so only one that is still
        // showing counts.
        runUntil { ShadowDialog.getShownDialogs().any { it is PropSucceedDialog && it.isShowing } }
        // 30 gold minus the 10-gold prop leaves 20.
        assertEquals(20, pet().gold)

        ShadowDialog.getShownDialogs().filterIsInstance<PropSucceedDialog>().single().findViewById<View>(R.id.btn_to_use).performClick()
        // Using the prop should give 5 exp and level 2, and the label should read Lv2 once the
        // page refreshes.
        runUntil { pet().exp > 0 && activity.shown().any { it is PetFragment } }
        assertTrue(activity.shown().any { it is PetFragment })
        assertEquals(5, pet().exp)
        assertEquals(2, pet().level)
        val level = activity.shown().filterIsInstance<PetFragment>().single().requireView().findViewById<TextView>(R.id.tv_level)
        runUntil { level.text.toString() == "Lv2" }
        assertEquals("Lv2", level.text.toString())
        assertTrue(io { PetApi.getRewardsByLevel(petId, 1) }.isEmpty())
    }
}
