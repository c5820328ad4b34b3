/*
 * Robolectric tests, in native graphics mode so the app's bitmap work actually runs, that pick a
 * face photo from the album on the camera tab and wait for ResultAnimalFragment to fill its
 * adapter. The animal-mode tests check the first result item, adopting that result's pet from the
 * unlock dialog, and a paywall on the interpretation page that lifts after BillingManager is
 * marked subscribed. The AI-drawing test checks the first item, its chosen style, saving
 * (confirmed by the success toast) and sharing through a chooser intent. Every activity started is
 * destroyed in tearDown.
 */
package com.elrovik.face.ui.result

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.testing.answerAlbumWithFace
import com.elrovik.face.testing.runUntil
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
import org.robolectric.shadows.ShadowToast

/** An album photo goes through the camera and image processing to the animal or AI drawing result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultAnimalFragmentTest {
    /**
     * Handed to startMain, so tearDown can destroy every activity a test started.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    /** Picks a face-like picture from the album on the camera tab's [mode]; past the subscribe offers. */
    private fun pickFaceOnCamera(mode: Int = R.id.tv_animal): MainActivity {
        // Granted before the activity starts, so the camera page and the album pick are not
        // blocked by permission requests.
        shadowOf(App.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // Written before startMain, so the value is already stored when the app starts.
        SpUtils.putInt2("ANIMAL_AND_AI_FINISH_COUNT", 2)
        val activity = startMain(started)
        // Tab 1 must hold exactly one CameraFragment, or single() fails.
        activity.selectHomeTab(1)
        val camera = activity.shown().filterIsInstance<CameraFragment>().single().requireView()
        // The mode is tapped before the album, so the picked photo is processed in that mode.
        camera.findViewById<View>(mode).performClick()
        camera.findViewById<View>(R.id.img_album).performClick()
        activity.answerAlbumWithFace()
        return activity
    }

    /**
     * singleOrNull lets the polls return null while the result page is not on screen yet.
     */
    private fun MainActivity.result() = shown().filterIsInstance<ResultAnimalFragment>().singleOrNull()

    @Test
    fun anAlbumPhotoReachesTheServersAnimalAndItsPetIsAdoptedFromTheResult() {
        val activity = pickFaceOnCamera()
        runUntil { activity.result()?.resultAnimalAdapter?.items != null }

        // With no pet yet the stand-in answers with the first pet model, a cat.
        val result = activity.result()!!
        val top = result.resultAnimalAdapter.items!!.first()
        // Animal mode is expected to lead with an item of type 4 whose media URL is a
        // face-morphing result, ranked as a cat.
        assertEquals(4, top.itemType)
        assertTrue(top.media_url!!.contains("/result_face_morphing_"))
        assertEquals("cat", result.viewModel.arg.rankType)

        result.binding.petLayout.performClick()
        runUntil { result.unlockDialog?.isShowing == true }
        result.unlockDialog!!.findViewById<View>(R.id.tv_to_check).performClick()
        // The pet page opening after the unlock dialog's button shows that the adoption flow
        // reached the pet tab.
        runUntil { activity.shown().any { it is PetFragment } }

        assertTrue(activity.shown().any { it is PetFragment })
        // A pet of type 2 in storage shows that the adoption was saved, not only navigated to.
        assertTrue(runBlocking(Dispatchers.IO) { PetApi.getPetsByType(2) }.isNotEmpty())
    }

    @Test
    fun theInterpretationIsForSubscribers() {
        val activity = pickFaceOnCamera()
        runUntil { activity.result()?.resultAnimalAdapter?.items != null }
        val list = activity.result()!!.binding.swipeTarget
        runUntil { list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_right).performClick()
        runUntil { activity.shown().any { it is SubscribeFragment } }
        assertTrue(activity.shown().any { it is SubscribeFragment })

        activity.onBackPressedDispatcher.onBackPressed()
        // The holder is looked up again on each poll, and only while the result page is resumed,
        // because the list seen before the subscribe page may not be the one on screen after going
        // back.
        fun top() = activity.result()?.takeIf { it.isResumed }?.binding?.swipeTarget?.findViewHolderForAdapterPosition(0)
        runUntil { activity.shown().none { it is SubscribeFragment } && top() != null }
        // Set only after the first tap, so the same button first leads to the subscribe page and
        // then to the interpretation page.
        BillingManager.setSubscribed(true)
        top()!!.itemView.findViewById<View>(R.id.tv_right).performClick()
        runUntil { activity.shown().any { it is ResultAnimalIptFragment } }
        val page = activity.shown().filterIsInstance<ResultAnimalIptFragment>().single().requireView()
        // The appearance text is the cat string, matching the cat ranking checked in the first
        // test.
        assertEquals(App.application.getString(R.string.result_pet_appearance_cat), page.findViewById<MaterialTextView>(R.id.tv_appearance).text.toString())
    }

    @Test
    fun anAiDrawingReachesTheResultOfTheStyleTheServerChoseAndIsSavedAndShared() {
        val activity = pickFaceOnCamera(R.id.tv_ai_draw)
        runUntil { activity.result()?.resultAnimalAdapter?.items != null }
        val result = activity.result()!!
        val top = result.resultAnimalAdapter.items!!.first()
        // AI drawing is expected to lead with an item of type 5 whose media URL is an
        // instruct-pix2pix result, and its rankType must equal the chosen style's des.
        assertEquals(5, top.itemType)
        assertTrue(top.media_url!!.contains("/result_instruct_pix2pix_"))
        assertEquals(result.viewModel.arg.rankType, result.viewModel.arg.graphicsStyle!!.des)

        val list = result.binding.swipeTarget
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The save ends with the success toast, not only the loading dialog's dismissal.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view_download).performClick()
        // Reads the text of the app's custom toast layout from the latest toast; it stays null
        // until a toast with that view has been shown.
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        runUntil { toast() != null }
        assertEquals(App.application.getString(R.string.result_save_success), toast())

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_right).performClick()
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The share goes out as a chooser whose EXTRA_INTENT holds an ACTION_SEND intent, and that
        // intent must carry a stream Uri.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)
    }
}
