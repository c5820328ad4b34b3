/*
 * A Robolectric test that opens the settings destination, checks the four list rows, and confirms
 * that the agreement row starts a chooser for the agreement page and the about row navigates to a
 * page that shows the version.
 */
package com.elrovik.face.ui.setting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.idle
import com.elrovik.face.testing.openDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsFragmentTest {
    @Test
    fun agreementOpensTheBrowserAndAboutShowsTheVersion() {
        val (activity, fragment) = openDestination(R.id.settingsFragment)
        val agreement = "https://docs.example/animalfaceGP/service.html"
        // A resolver is registered for ACTION_VIEW of the agreement URL, so the package manager
        // finds an activity that can open it.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(agreement)), browser)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.settings_list)
        // Measure and layout at a fixed 1080 by 1920 size make the RecyclerView create its rows;
        // without them, childCount stays 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("About us", "User agreement", "Privacy policy", "Rate the app"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        list.getChildAt(1).performClick()
        // The started activity is a chooser, and the view intent it wraps carries the agreement
        // URL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(agreement, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

        list.getChildAt(0).performClick()
        // Lets the navigation to the about page finish before the destination is read.
        idle()
        val host = fragment.parentFragment as NavHostFragment
        assertEquals(R.id.aboutFragment, host.navController.currentDestination!!.id)
        // The about page is the NavHostFragment's primary navigation fragment after navigating.
        val about = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("V1.0.9", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }
}
