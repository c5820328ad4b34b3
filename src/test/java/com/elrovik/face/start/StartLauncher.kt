package com.elrovik.face.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.testing.Backend
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.shown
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
        // A fresh install first, then a later start of the installed app.
        for (start in listOf("first", "later")) {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            var last = ""
            repeat(60) { step ->
                runFor(500)
                val top = activity.shown().lastOrNull()
                val screen = top?.javaClass?.simpleName ?: "MainActivity"
                if (screen != last) {
                    last = screen
                    val root = (top as? DialogFragment)?.dialog?.window?.decorView ?: activity.window.decorView
                    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    File(out, "%s-%02d-%s.png".format(start, step, screen)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                // A dialog that waits for the user gets its button (or its skip) pressed, as a user would.
                val dialog = (top as? DialogFragment)?.view
                (dialog?.findViewById<View>(R.id.tv_btn) ?: dialog?.findViewById(R.id.skip_btn))?.performClick()
            }
            controller.pause().stop().destroy()
        }
        println("screens written to ${out.absolutePath}")
    }
}
