package com.elrovik.face.ui.result

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.pet.PetFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import com.elrovik.face.utils.SpUtils
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** C1 and C2: an album photo goes through the camera and image processing to the animal result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultAnimalFragmentTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    /** Picks a face-like picture from the album on the camera tab's animal mode; past the subscribe offers. */
    private fun pickFaceOnCamera(): MainActivity {
        shadowOf(App.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        SpUtils.putInt2("ANIMAL_AND_AI_FINISH_COUNT", 2)
        val activity = startMain(started)
        activity.selectHomeTab(1)
        val camera = activity.shown().filterIsInstance<CameraFragment>().single().requireView()
        camera.findViewById<View>(R.id.tv_animal).performClick()
        camera.findViewById<View>(R.id.img_album).performClick()
        val face = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        Canvas(face).apply {
            drawColor(Color.rgb(40, 90, 160))
            drawOval(64f, 48f, 192f, 208f, Paint().apply { color = Color.rgb(230, 190, 160) })
        }
        val file = File(App.application.cacheDir, "face.png").apply { outputStream().use { face.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return activity
    }

    /** Runs the app in real time (the backend answers on other threads) until [done], 20 s at most. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            runFor(200)
            Thread.sleep(100)
        }
    }

    private fun MainActivity.result() = shown().filterIsInstance<ResultAnimalFragment>().singleOrNull()

    @Test
    fun anAlbumPhotoReachesTheServersAnimalAndItsPetIsAdoptedFromTheResult() {
        val activity = pickFaceOnCamera()
        runUntil { activity.result()?.resultAnimalAdapter?.items != null }

        // With no pet yet the stand-in answers with the first pet model, a cat.
        val result = activity.result()!!
        val top = result.resultAnimalAdapter.items!!.first()
        assertEquals(4, top.itemType)
        assertTrue(top.media_url!!.contains("/result_face_morphing_"))
        assertEquals("cat", result.viewModel.arg.rankType)

        result.binding.petLayout.performClick()
        runUntil { result.unlockDialog?.isShowing == true }
        result.unlockDialog!!.findViewById<View>(R.id.tv_to_check).performClick()
        runUntil { activity.shown().any { it is PetFragment } }

        assertTrue(activity.shown().any { it is PetFragment })
        assertTrue(runBlocking(Dispatchers.IO) { PetApi.getPetsByType(2) }.isNotEmpty())
    }

    @Test
    fun theInterpretationIsForSubscribers() {
        val activity = pickFaceOnCamera()
        runUntil { activity.result()?.resultAnimalAdapter?.items != null }
        val list = activity.result()!!.binding.swipeTarget
        runUntil { list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_right).performClick()
        runFor(1000)
        assertTrue(activity.shown().any { it is SubscribeFragment })

        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1000)
        BillingManager.setSubscribed(true)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_right).performClick()
        runFor(1000)
        val page = activity.shown().filterIsInstance<ResultAnimalIptFragment>().single().requireView()
        assertEquals(App.application.getString(R.string.result_pet_appearance_cat), page.findViewById<MaterialTextView>(R.id.tv_appearance).text.toString())
    }
}
