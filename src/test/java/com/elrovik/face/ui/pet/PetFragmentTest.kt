package com.elrovik.face.ui.pet

import android.widget.TextView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** P1 and P2: the pet tab adopts the first pet by itself and its home shows the pet's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PetFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun thePetTabAdoptsAPetAndShowsItsGoldAndLevel() {
        val activity = startMain(started)
        activity.selectHomeTab(3)
        repeat(25) { if (activity.shown().none { it is PetFragment }) runFor(200) }

        val pet = activity.shown().filterIsInstance<PetFragment>().single().requireView()
        val gold = pet.findViewById<TextView>(R.id.tv_gold)
        idleUntil { gold.text.isNotEmpty() }
        assertEquals(PetApi.ADOPT_GOLD.toString(), gold.text.toString())
        assertEquals("Lv1", pet.findViewById<TextView>(R.id.tv_level).text.toString())
    }
}
