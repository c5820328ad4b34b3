package com.elrovik.face.ui.pet

import android.widget.TextView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.testing.Backend
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.SpUtils
import com.google.android.material.tabs.TabLayout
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
        Backend.use()
        SpUtils.putString2("CAMPAIGN", "organic")
        SpUtils.putBoolean2("FIRST_LAUNCH_FLAG_1", false)
        val activity = startMain(started)
        activity.findHomeFragment()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        runFor(1000)
        repeat(25) { if (activity.shown().none { it is PetFragment }) runFor(200) }

        val pet = activity.shown().filterIsInstance<PetFragment>().single().requireView()
        val gold = pet.findViewById<TextView>(R.id.tv_gold)
        idleUntil { gold.text.isNotEmpty() }
        assertEquals(PetApi.ADOPT_GOLD.toString(), gold.text.toString())
        assertEquals("Lv1", pet.findViewById<TextView>(R.id.tv_level).text.toString())
    }
}
