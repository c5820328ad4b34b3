/*
 * Shows RateDialog and DemoVideoDialogFragment on a plain FragmentActivity rather than the app's
 * own, and checks their effects on preferences, toasts and callbacks. idle() runs pending work
 * after each show and click, so fragment transactions finish before the dialogs are looked up by
 * tag.
 */
package com.elrovik.face.ui.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.idle
import com.elrovik.face.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShellDialogsTest {
    /**
     * A getter, so each read builds and sets up a new activity; each test reads it once into fm.
     */
    private val activity get() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun rateDialogClearsTheRateFlagAndThanksOnNo() {
        // The flag is set true first, so the false read below shows the dialog cleared it.
        SpUtils.putBoolean2("RATE_FLAG", true)
        val fm = activity.supportFragmentManager
        RateDialog.show(fm)
        idle()
        val dialog = fm.findFragmentByTag("RateDialog") as RateDialog
        // Showing the dialog alone clears RATE_FLAG, before any button is pressed.
        assertFalse(SpUtils.getBooleanWithDefault("RATE_FLAG", true))
        dialog.requireView().findViewById<TextView>(R.id.tv_no).performClick()
        idle()
        assertEquals("Thanks for your advice", ShadowToast.getTextOfLatestToast())
        // After No, the dialog is gone from the fragment manager.
        assertNull(fm.findFragmentByTag("RateDialog"))
    }

    @Test
    fun demoVideoDialogReportsTheChoice() {
        val fm = activity.supportFragmentManager
        val answers = mutableListOf<Boolean>()
        // A new dialog is shown for each choice, and answers collects both callbacks in order:
        // confirm gives true, skip gives false.
        DemoVideoDialogFragment.show(fm) { answers.add(it) }
        idle()
        fm.findFragmentByTag("DemoVideoDialogFragment")!!.requireView().findViewById<TextView>(R.id.confirm_btn).performClick()
        idle()
        DemoVideoDialogFragment.show(fm) { answers.add(it) }
        idle()
        fm.findFragmentByTag("DemoVideoDialogFragment")!!.requireView().findViewById<TextView>(R.id.skip_btn).performClick()
        idle()
        assertEquals(listOf(true, false), answers)
    }
}
