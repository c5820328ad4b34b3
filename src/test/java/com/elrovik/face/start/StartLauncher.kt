package com.elrovik.face.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import com.elrovik.face.App
import com.elrovik.face.testing.Backend
import com.elrovik.face.testing.runFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The start command (README): launches App and MainActivity under Robolectric with the backend
 * stand-in, lets the app run for a while and writes a PNG of each screen it reaches into
 * target/screens. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun launch() {
        Backend.use()
        ShadowChoreographer.setPaused(true)
        val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.elrovik.face.ui.MainActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(main).setup().get()
        var last = ""
        repeat(60) { step ->
            runFor(500)
            val screen = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.flatMap { listOf(it) + it.childFragmentManager.fragments }?.lastOrNull { it.isVisible }
                ?.javaClass?.simpleName ?: main.simpleName
            if (screen != last) {
                last = screen
                val root = activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "%02d-%s.png".format(step, screen)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        println("screens written to ${out.absolutePath}")
    }
}
