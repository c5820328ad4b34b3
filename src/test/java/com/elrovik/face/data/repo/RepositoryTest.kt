package com.elrovik.face.data.repo

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.elrovik.face.App
import com.elrovik.face.data.mode.constant.MaterialConstant
import com.elrovik.face.data.mode.response.FaceDetectResult
import com.elrovik.face.data.remote.AliOssManager
import com.elrovik.face.data.remote.ApiClientFactory
import com.elrovik.face.data.remote.exception.ApiException
import com.elrovik.face.testing.Backend
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RepositoryTest {
    @Before
    fun setUp() {
        Backend.use()
    }

    private fun picture(width: Int, height: Int, color: Int): File {
        // Width and colour are part of the file name, so pictures within one test do not overwrite
        // each other.
        val file = File(ApplicationProvider.getApplicationContext<App>().cacheDir, "face_${width}_$color.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun uploadReturnsUrlThatServesTheSameBytes() = runBlocking {
        val file = picture(40, 30, Color.RED)
        val result = AliOssManager.uploadFile(Uri.fromFile(file), null)
        val served = ApiClientFactory.getIntegratedApi().download(result.fileUrl).bytes()
        // Downloading the returned URL must give back the uploaded PNG byte for byte.
        assertArrayEquals(file.readBytes(), served)
    }

    @Test
    fun faceDetectAnswerComesFromTheUploadedImage() = runBlocking {
        val dark = Repository.uploadFile(Uri.fromFile(picture(80, 40, Color.BLACK))).first().fileUrl
        val light = Repository.uploadFile(Uri.fromFile(picture(60, 60, Color.WHITE))).first().fileUrl
        val darkFace = Gson().fromJson(Repository.faceDetect(dark).first().output, FaceDetectResult::class.java)
        val lightFace = Gson().fromJson(Repository.faceDetect(light).first().output, FaceDetectResult::class.java)
        // The 80×40 black picture's face box is expected to be 40 by 20, half of each side. The
        // dark picture is expected to read as Male and the light one as Female, so the answers
        // must depend on the uploaded image.
        assertEquals(listOf(40, 20), darkFace.coords[0].let { listOf(it.w, it.h) })
        assertEquals("Male", darkFace.attrs[0].gender)
        assertEquals("Female", lightFace.attrs[0].gender)
    }

    @Test
    fun likeChangesTheCountALaterListReturns() = runBlocking {
        // The first type-22 item is liked and then looked up again by id in a new list of 50. The
        // single call fails unless the item appears exactly once in that second list.
        val before = Repository.randomByTypes(listOf(22), size = 50).first().first()
        Repository.integratedLike(before.id, MaterialConstant.Like.YES).first()
        val after = Repository.randomByTypes(listOf(22), size = 50).first().single { it.id == before.id }
        // The like count rises by exactly one and user_is_like becomes true.
        assertEquals(before.like_num + 1, after.like_num)
        assertTrue(after.user_is_like)
    }

    @Test(expected = ApiException::class)
    fun serverErrorCodeSurfacesAsApiException() = runBlocking<Unit> {
        Repository.integratedLike(-1, MaterialConstant.Like.YES).first()
    }
}
