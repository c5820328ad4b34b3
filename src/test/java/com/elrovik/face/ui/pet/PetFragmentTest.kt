/*
 * Tests the pet tab reached through openPetHome: the first pet adopted on the first visit with its
 * gold and level, renaming through a dialog saved to PetApi, and unlocking a locked pet from
 * SelectPetFragment. State is checked both on screen and through PetApi queries run on
 * Dispatchers.IO.
 */
package com.elrovik.face.ui.pet

import android.widget.TextView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.openPetHome
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.elrovik.face.testing.runUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The pet tab adopts the first pet by itself, its home shows the pet's state, and the chooser unlocks others. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PetFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun thePetTabAdoptsAPetAndShowsItsGoldAndLevel() {
        val activity = startMain(started)
        val pet = activity.openPetHome()
        val gold = pet.findViewById<TextView>(R.id.tv_gold)
        // The gold text stays empty until the adopted pet has loaded.
        idleUntil { gold.text.isNotEmpty() }
        // A freshly adopted pet holds exactly PetApi.ADOPT_GOLD.
        assertEquals(PetApi.ADOPT_GOLD.toString(), gold.text.toString())
        assertEquals("Lv1", pet.findViewById<TextView>(R.id.tv_level).text.toString())
    }

    @Test
    fun renamingThePetSavesAndShowsTheNewName() {
        val activity = startMain(started)
        val pet = activity.openPetHome()
        pet.findViewById<View>(R.id.img_edit_name).performClick()
        // The rename dialog is a platform Dialog, so it is found through ShadowDialog rather than
        // the fragment manager.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name).setText("Bun")
        dialog.findViewById<View>(R.id.tv_ok).performClick()

        runUntil { pet.findViewById<TextView>(R.id.tv_name).text.toString() == "Bun" }
        assertEquals("Bun", pet.findViewById<TextView>(R.id.tv_name).text.toString())
        // Type 4 is the adopted pet, and single() requires exactly one pet of that type.
        assertEquals("Bun", runBlocking(Dispatchers.IO) { PetApi.getPetsByType(4) }.single().petName)
    }

    @Test
    fun aLockedPetIsUnlockedWithARewardedAdFromTheChooser() {
        val activity = startMain(started)
        activity.openPetHome().findViewById<View>(R.id.view_change).performClick()
        fun chooser() = activity.shown().filterIsInstance<SelectPetFragment>().singleOrNull()
        // The chooser's tabs fill in later, so the test waits for any tab before counting.
        runUntil { (chooser()?.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) > 0 }
        val chooser = chooser()!!
        assertEquals(5, chooser.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)

        // Tab 1 holds pet type 2; several ChildFragments can be attached, and only the resumed one
        // is the page on screen.
        chooser.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        runUntil { chooser.childFragmentManager.fragments.any { it is ChildFragment && it.isResumed && it.petSelectBean.petType == 2 } }
        val cat = chooser.childFragmentManager.fragments.filterIsInstance<ChildFragment>().single { it.isResumed }
        assertEquals(2, cat.petSelectBean.petType)
        // view_btn on the locked pet starts the unlock, after which a type-2 pet row appears.
        cat.requireView().findViewById<View>(R.id.view_btn).performClick()
        runUntil { runBlocking(Dispatchers.IO) { PetApi.getPetsByType(2) }.isNotEmpty() }
        // One unlock adds exactly one pet of type 2.
        assertEquals(1, runBlocking(Dispatchers.IO) { PetApi.getPetsByType(2) }.size)
    }
}
