package com.elrovik.face.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.dialog.GuideDialog
import com.elrovik.face.ui.home.HomeViewPagerFragment
import com.elrovik.face.ui.pet.PetFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.SpUtils
import com.google.android.material.tabs.TabLayout
import org.robolectric.android.controller.ActivityController
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.animalface.filter.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Opens one destination of the app's main navigation graph in an activity, with its arguments,
 * as the app's navigation would. Returns the activity and the fragment shown.
 */
fun openDestination(destination: Int, args: Bundle? = null): Pair<FragmentActivity, Fragment> {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
    val parent = (listOf(graph) + graph.filterIsInstance<NavGraph>()).first { it.findNode(destination)?.parent === it }
    parent.setStartDestination(destination)
    graph.setStartDestination(parent.id.takeIf { parent !== graph } ?: destination)
    host.navController.setGraph(graph, args)
    idle()
    return activity to host.childFragmentManager.primaryNavigationFragment!!
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (work on other threads posts back to it), 5 s at most. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        idle()
        Thread.sleep(10)
    }
    idle()
}

private val doFrame by lazy {
    ShadowChoreographer::class.java
        .getDeclaredMethod("doFrame", Long::class.java, Int::class.java, Any::class.java).apply { isAccessible = true }
}
private val vsyncData by lazy {
    Class.forName("org.robolectric.shadows.ShadowDisplayEventReceiver\$NativeDisplayEventReceiver")
        .getDeclaredMethod("newVsyncEventData", Long::class.java).apply { isAccessible = true }
}

/**
 * Runs the app on the main looper for [millis] of clock time, a frame every 16 ms. Frames are
 * driven here rather than by the clock (the choreographer is paused: endless animations would
 * otherwise keep idle() busy, and a player's own vsync thread can take the main thread's frame).
 */
fun runFor(millis: Long) {
    ShadowChoreographer.setPaused(true)
    repeat((millis / 16).toInt().coerceAtLeast(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        doFrame.invoke(Shadow.extract<ShadowChoreographer>(Choreographer.getInstance()), SystemClock.uptimeMillis() * 1_000_000L, 0,
            vsyncData.invoke(null, 16_000_000L))
        idle()
    }
}

/**
 * Starts MainActivity against the backend stand-in, from a known install source [campaign] (so the
 * splash does not wait for attribution), and runs it until the splash hands over (home, the offer
 * or the first-launch guide); [started] collects it. [installed] false makes it a fresh install's
 * first launch.
 */
fun startMain(started: MutableList<ActivityController<MainActivity>>, installed: Boolean = true, campaign: String = "organic"): MainActivity {
    Backend.use()
    SpUtils.putString2("CAMPAIGN", campaign)
    if (installed) SpUtils.putBoolean2("FIRST_LAUNCH_FLAG_1", false)
    // Preferences start empty in every test; the database and the app's flags, process-wide, are reset to match.
    FeatureFlags.apply { visible = false; active = false; shown = false; ready = false; paused = false; locked = false; debug = true }
    // The main thread's animation clock and choreographer outlive a test while the system clock
    // starts again: times from an earlier, longer test would stop this one's scrollers and frames.
    (AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos").apply { isAccessible = true }.setLong(Choreographer.getInstance(), 0L)
    Thread { QDatabase.getInstance(App.application).clearAllTables() }.apply { start(); join() }
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get().also { activity ->
        runUntil { activity.shown().any { it is HomeViewPagerFragment || it is SubscribeFragment || it is GuideDialog } }
    }
}

/** Clicks a tab of the home pager and runs the app for a second. */
fun MainActivity.selectHomeTab(index: Int) {
    findHomeFragment()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
    runFor(1000)
}

/** Clicks the pet tab and runs the app until the pet home shows; returns its view. */
fun MainActivity.openPetHome(): View {
    selectHomeTab(3)
    runUntil { shown().any { it is PetFragment } }
    return shown().filterIsInstance<PetFragment>().single().requireView()
}

/** The fragments on screen, outermost first. */
fun MainActivity.shown(): List<Fragment> {
    fun walk(list: List<Fragment>): List<Fragment> =
        list.filter { it.isVisible }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
    return walk(supportFragmentManager.fragments)
}

/** A face-like picture (a light oval on blue) as a PNG file; drawn only in native graphics mode. */
fun faceFile(): File {
    val face = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
    Canvas(face).apply {
        drawColor(Color.rgb(40, 90, 160))
        drawOval(64f, 48f, 192f, 208f, Paint().apply { color = Color.rgb(230, 190, 160) })
    }
    return File(App.application.cacheDir, "face.png").apply { outputStream().use { face.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/** Answers the album picker this activity started with [faceFile]. */
fun MainActivity.answerAlbumWithFace() {
    val file = faceFile()
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    shadowOf(this).clearNextStartedActivities()
}

/** Runs the app in real time (the backend answers on other threads) until [done], 20 s at most. */
fun runUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        runFor(200)
        Thread.sleep(100)
    }
}
