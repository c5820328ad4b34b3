/*
 * Tests the camera tab (tab 1) in its sticker mode. A free sticker on an album photo reaches
 * ResultInsStickerFragment, and try again returns to the camera. A locked sticker opens
 * SubscribeFragment instead of the album. stickerCamera handles all setup before the activity
 * starts and then selects the sticker, so each test drives the camera view it returns. Native
 * graphics mode makes decoded bitmaps and the preview carry real pixels.
 */
package com.elrovik.face.ui.camera

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.testing.answerAlbumWithFace
import com.elrovik.face.testing.runFor
import com.elrovik.face.testing.runUntil
import com.elrovik.face.testing.selectHomeTab
import com.elrovik.face.testing.shown
import com.elrovik.face.testing.startMain
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.ui.result.ResultInsStickerFragment
import com.elrovik.face.ui.sub.SubscribeFragment
import com.elrovik.face.utils.ImageUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
/** Face stickers from the camera tab, free and locked. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraStickerTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    /** The camera tab in sticker mode with sticker [position] chosen. */
    private fun stickerCamera(position: Int): Pair<MainActivity, View> {
        // Permissions are granted before the start so the camera and album open without prompts.
        shadowOf(App.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // Written before startMain so the activity reads this value when it starts.
        SpUtils.putInt2("ANIMAL_AND_AI_FINISH_COUNT", 2)
        val activity = startMain(started)
        activity.selectHomeTab(1)
        val camera = activity.shown().filterIsInstance<CameraFragment>().single().requireView()
        // tv_ins switches the camera to the sticker list.
        camera.findViewById<View>(R.id.tv_ins).performClick()
        val list = camera.findViewById<RecyclerView>(R.id.recyclerView_ins)
        // The list needs more than position items; for position 5 that is at least 6.
        runUntil { (list.adapter?.itemCount ?: 0) > position }
        // Rows off screen have no view holder, so the list scrolls to the position before it is
        // looked up.
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Gives the selection time to take effect before the test acts on the camera.
        runFor(500)
        return activity to camera
    }

    @Test
    fun aFreeStickerOnAnAlbumPhotoReachesTheStickerResultAndTryAgainReturns() {
        // Sticker 1 is a free one, so the album opens for it.
        val (activity, camera) = stickerCamera(1)
        // The live preview shows the camera's frames through the face mesh.
        fun preview() = (camera.findViewById<ViewGroup>(R.id.preview_display_layout).getChildAt(0) as? ImageView)?.drawable
        runUntil { preview() != null }
        assertNotNull(preview())

        camera.findViewById<View>(R.id.img_album).performClick()
        activity.answerAlbumWithFace()
        runUntil { activity.shown().any { it is ResultInsStickerFragment } }

        // The saved sticker photo is the chosen picture: the face's colour at its centre.
        val photo = BitmapFactory.decodeFile(ImageUtils.getStickerPhotoFile().path)
        // The centre pixel must have the face's colour, RGB (230, 190, 160), which shows the
        // chosen picture was saved.
        val centre = photo.getPixel(photo.width / 2, photo.height / 2)
        assertEquals(listOf(230, 190, 160), listOf(Color.red(centre), Color.green(centre), Color.blue(centre)))

        // Try again on the result goes back to the camera.
        val list = activity.shown().filterIsInstance<ResultInsStickerFragment>().single().requireView().findViewById<RecyclerView>(R.id.swipe_target)
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        // tv_try on the first result row leads back to the camera.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_try).performClick()
        runUntil { activity.shown().any { it is CameraFragment } }
        assertTrue(activity.shown().any { it is CameraFragment })
    }

    @Test
    fun aLockedStickerOpensSubscribeInsteadOfTheAlbum() {
        // Sticker 5 is locked.
        val (activity, camera) = stickerCamera(5)
        camera.findViewById<View>(R.id.img_album).performClick()
        runUntil { activity.shown().any { it is SubscribeFragment } }

        assertTrue(activity.shown().any { it is SubscribeFragment })
        // No activity was started for a result, so the album picker never opened.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
