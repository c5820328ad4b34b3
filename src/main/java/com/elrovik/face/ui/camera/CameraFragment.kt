/*
 * Runs the camera screen: it captures or picks a face photo and passes it on to image processing,
 * using one of two preview paths. Functions 1, 2 and 3 bind a CameraX Preview and ImageCapture to
 * the PreviewView and save JPEGs through MediaStore. Function 5 runs a MediaPipe FaceMesh
 * pipeline: camera frames go into the mesh, and the results are drawn by two sticker renderers on
 * a GL surface, from which a capture is read back. On each resume the screen restores a pending
 * function, applies any model handed over by the activity view model, refreshes the permission UI,
 * and then either shows an interstitial ad or goes straight to the permission checks that start
 * the preview. The companion flags let other screens steer what the next resume does, and
 * analyseSucceed ends a capture either by animating into image processing or, at level 2, by
 * returning the file to the previous screen.
 */
package com.elrovik.face.ui.camera

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.launch
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.InsData
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.MainActivityViewModel
import com.elrovik.face.ui.PermissionsFragment
import com.elrovik.face.ui.analyse.FaceAnalyseStartFragment
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.base.ExitTimeRecord
import com.elrovik.face.ui.dialog.GenderDialog
import com.elrovik.face.ui.dialog.LoadingDialog
import com.elrovik.face.ui.dialog.PagLoadingOverlay
import com.elrovik.face.ui.dialog.RateDialog
import com.elrovik.face.ui.dialog.ViewStubLoadingHelper
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CameraInput
import com.elrovik.face.utils.FaceDetectUtil
import com.elrovik.face.utils.ImageUtils
import com.elrovik.face.utils.SpUtils as PreferenceUtils
import com.animalface.filter.R
import com.google.mediapipe.solutioncore.CameraInput.CameraFacing
import com.google.mediapipe.solutioncore.ResultGlRenderer
import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshResult
import com.lib.mesh.FaceGlSurfaceView

import app.ads.loader.ContentAdLoader
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.FragmentCameraBinding
import listener.SafeClickListener
import app.facemesh.CompositeFaceMeshRenderer
import app.facemesh.FaceMeshBitmapRenderer
import app.facemesh.FaceMeshOverlayRenderer

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Behaviour depends on two view-model values: function (1, 2, 3, 4 or 5) picks the preview path
 * and tab, and level (1 or 2) picks whether the screen is a top-level page or a sub-screen that
 * returns results with navigateUp.
 */
class CameraFragment : BackPressFragment() {

    /**
     * Companion values belong to the class rather than to an instance, so they outlive this
     * fragment being destroyed and recreated for as long as the process lives.
     */
    companion object {
        private const val TAG = "CameraFragment"
        /**
         * A var property already produces a JVM method setPendingCameraStart(boolean), which would
         * clash with the explicit function of the same name below. Renaming the generated setter
         * with JvmName lets both exist; the same applies to each annotated flag here.
         */
        @set:JvmName("assignPendingCameraStart")
        var pendingCameraStart = false
        @set:JvmName("assignReturnFlag")
        var returnFlag = false
        @set:JvmName("assignHomeFlag")
        var homeFlag = false
        /**
         * A value of -1 means nothing is pending. restoreStickerFunction acts only on 3 or 5 and
         * sets the value back to -1, so each request is applied on one resume only.
         */
        @set:JvmName("assignPendingFuncType")
        var pendingFuncType: Int = -1

        // The setter forms the other screens call.
        fun setPendingCameraStart(start: Boolean) { pendingCameraStart = start }
        /**
         * An alias that writes the same pendingCameraStart flag as setPendingCameraStart; both
         * forms have the same effect.
         */
        fun setPendingStart(start: Boolean) { pendingCameraStart = start }
        fun isPendingStart() = pendingCameraStart
        fun setReturnFlag(flag: Boolean) { returnFlag = flag }
        fun setHomeFlag(flag: Boolean) { homeFlag = flag }
        fun setPendingFuncType(type: Int) { pendingFuncType = type }
        /**
         * Holds the sticker choice across fragment instances. onStickerSelected writes it; the
         * pipeline reads its style to pick the sticker drawables, stickerSelectUI reads it for the
         * initial list position, and function 5 sends it to image processing. With the default
         * style "1", the pipeline loads sticker_1 with sticker_2_1 and the list selects position
         * 1.
         */
        var currentFaceFunction: FaceFunction = FaceFunction(9, "1")
    }

    private val navArgs: CameraFragmentArgs by navArgs()

    /**
     * Shared by both preview paths: bindCameraUseCases turns it into a CameraSelector, and
     * startCamera turns it into a MediaPipe CameraFacing. The flip button toggles it.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT

    private val PERMISSIONS_CAMERA = arrayOf(Manifest.permission.CAMERA)
    /**
     * Picks the storage permission by API level: READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE
     * from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. hasAllPermissions needs this set as well
     * as the camera permission.
     */
    private val PERMISSIONS_STORAGE = when {
        Build.VERSION.SDK_INT >= 33 ->
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)

        Build.VERSION.SDK_INT >= 29 ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        else ->
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Filled in by bindCameraUseCases. While imageCapture is null, takePhoto does nothing.
     */
    private var preview: Preview? = null
    lateinit var binding: FragmentCameraBinding
    lateinit var faceDetectErrorController: FaceDetectErrorTip
    /**
     * Created in initView and shut down in onDestroyView. takePicture delivers its callbacks on
     * this single thread, so onImageSaved runs off the main thread.
     */
    private lateinit var cameraExecutor: ExecutorService
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Set only by setUpCamera. bindCameraUseCases throws if it is still null, while the hasCamera
     * helpers treat null as "no camera".
     */
    private var cameraProvider: ProcessCameraProvider? = null

    val activityViewModel: MainActivityViewModel by activityViewModels()
    private val imgViewModel: HandleImgViewModel by viewModels()
    val cameraViewModel: CameraFragmentViewModel by viewModels()

    private var photoAnimatorSet: AnimatorSet? = null

    /**
     * Jobs kept so they can be cancelled: onPause cancels the permission, photo-animation and face
     * jobs, stopCameraPreview cancels the preview job, releaseCameraResources cancels the
     * pipeline, and onDestroyView cancels the flow collector.
     */
    private var initViewJob: Job? = null
    private var stickerPreviewJob: Job? = null
    private var pipelineJob: Job? = null
    private var autoPermissionJob: Job? = null
    private var photoAnimateJob: Job? = null
    var faceJob: Job? = null

    private lateinit var loadingLayoutController: ViewStubLoadingHelper
    private var overlayDialog: PagLoadingOverlay? = null
    /**
     * Set in onResume and cleared in onPause. The FaceMesh result listener checks it, so the GL
     * view is not asked to render while the page is not resumed.
     */
    private var isPageResumed = false

    /**
     * Activity-result registration has to happen while the fragment is being built, so it is done
     * in a property initialiser. The uri is null when the picker returns nothing.
     */
    private val albumLauncher = registerForActivityResult(PickImageContract()) { uri ->
        onAlbumResult(uri)
    }

    private var loadingDialog: LoadingDialog? = null
    private var stickerPreviewRunnable: Runnable? = null
    /**
     * Makes doAfterAd run its follow-up only once per ad, even if both the close callback and the
     * -1000 load result fire. showInterAd resets it to false, and onDestroyView sets it to true so
     * a late callback finds it already handled.
     */
    private var adHandled = false
    private var shakeAnimator: ObjectAnimator? = null
    /**
     * Stops a second FaceMesh pipeline from starting while one is being built. The end of
     * setupStreamingModePipeline and releaseCameraResources clear it.
     */
    private var stickerInitializing = false

    private var faceMesh: FaceMesh? = null
    private var cameraInput: CameraInput? = null
    private var glSurfaceView: FaceGlSurfaceView<FaceMeshResult>? = null
    private var primaryStickerRenderer: FaceMeshBitmapRenderer? = null
    private var secondaryStickerRenderer: FaceMeshOverlayRenderer? = null
    private lateinit var insAdapter: InsStickerAdapter

    /**
     * Pixel spacing for the sticker list decoration: 16dp at the outer ends and 4dp on each side
     * between items, so neighbours end up 8dp apart.
     */
    private val edgeSpacing = AndroidUtils.dp2px(16f)
    private val itemSpacing = AndroidUtils.dp2px(4f)

    /**
     * A visible permission button means the no-permission overlay is showing, so this schedules a
     * permission check instead of starting a preview. Otherwise it starts the preview for the
     * current function.
     */
    private fun checkSubPermission() {
        AppLogger.d(TAG, "checkSubPermission")
        if (binding.btnPermission.visibility == View.VISIBLE) {
            autoCheckPermission()
        } else {
            initPreView(cameraViewModel.function)
        }
    }

    /**
     * Shows the rate dialog only on a level-1 screen once the RATE_FLAG preference is true. Any
     * exception from showing the dialog is printed and then ignored.
     */
    private fun checkToRate() {
        AppLogger.d(TAG, "checkToRate")
        if (cameraViewModel.level == 1 && PreferenceUtils.getBoolean("RATE_FLAG", false)) {
            try {
                RateDialog.show(childFragmentManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Launched on the main dispatcher, so it can be called from any thread. It does nothing while
     * no dialog has been created.
     */
    fun dismissLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main) { loadingDialog?.dismiss() }
    }

    /**
     * Tears down the whole sticker pipeline, including FaceMesh, whereas releaseCameraInput keeps
     * the mesh and GL view for reuse. The frame listener is detached before the input and mesh
     * close, so frames stop being passed to faceMesh before it is closed. Clearing
     * stickerInitializing lets initStickerPreView build a new pipeline later.
     */
    private fun releaseCameraResources() {
        stickerInitializing = false
        pipelineJob?.cancel()
        cameraInput?.setNewFrameListener(null)
        cameraInput?.close()
        cameraInput = null
        glSurfaceView?.visibility = View.GONE
        glSurfaceView = null
        faceMesh?.close()
        faceMesh = null
    }

    /**
     * Runs when the interstitial ends. It always hides the overlay, but the permission check and
     * rate prompt run only the first time after showInterAd resets adHandled.
     */
    private fun doAfterAd() {
        AppLogger.d(TAG, "doAfterAd")
        dismissAdDialog()
        if (!adHandled) {
            adHandled = true
            checkSubPermission()
            checkToRate()
        }
    }

    /**
     * CameraX path: saves a JPEG through MediaStore, then runs the saved uri through the same
     * handling as an album pick. The file name is a timestamp with millisecond precision, so
     * photos taken in quick succession still get different names.
     */
    private fun takePhoto() {
        AppLogger.d(TAG, "takePhoto")
        imageCapture?.let { imageCapture ->
            val name =
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())

            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // The RELATIVE_PATH column exists only from API 29 (Q), which is the first level above
            // P. Older devices save to the default images location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/AnimalFace")
            }

            val outputOptions =
                ImageCapture.OutputFileOptions.Builder(requireContext().contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    .build()

            // Both callbacks run on cameraExecutor, not on the main thread. handleSelectedUri
            // therefore posts its toast through lifecycleScope on the main dispatcher.
            imageCapture.takePicture(
                outputOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        AppLogger.e(TAG, "Photo capture failed: ${exc.message}")
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        val savedUri = output.savedUri
                        AppLogger.d(TAG, "Photo capture succeeded: $savedUri")
                        // The broadcast is sent only below API 24 (N).
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            requireActivity().sendBroadcast(
                                Intent(android.hardware.Camera.ACTION_NEW_PICTURE, savedUri)
                            )
                        }
                        // A null savedUri ends the capture without any further step.
                        savedUri?.let {
                            handleSelectedUri(it)
                        }
                    }
                })
        }
    }

    private fun detectFaceInBitmap(bitmap: Bitmap) {
        AppLogger.d(TAG, "faceDetect")
        // FaceDetectResultHandler receives both the bitmap and this fragment, so it can act on the
        // result through the fragment.
        FaceDetectUtil.analyseImageFromBitmap(bitmap, FaceDetectResultHandler(bitmap, this))
    }

    /**
     * Sticker-mode capture. A locked sticker (isFree not true) opens the subscribe screen. A free
     * sticker with no GL view just re-enables the shutter. Otherwise the shutter is disabled while
     * a frame is read back from GL, so a second tap cannot start another readback.
     */
    private fun takePhotoWithSticker() {
        AppLogger.d(TAG, "takePhotoWithSticker")
        if (insAdapter.selectedItem?.isFree == true) {
            if (glSurfaceView == null) {
                binding.imgTake.isEnabled = true
            } else {
                binding.imgTake.isEnabled = false
                insCaptureOtherStickerFeature()
            }
        } else {
            (requireActivity() as MainActivity).navigateTo(
                R.id.action_to_subscribeFragment,
                false,
                "ins"
            )
        }
    }

    // 在 GL 线程读取当前画面
    private fun insCaptureOtherStickerFeature() {
        // queueEvent runs the block on the GL thread, where the surface's EGL context is current.
        // That is needed for eglGetCurrentContext to return the context whose framebuffer
        // readGlBitmap reads.
        glSurfaceView?.queueEvent {
            val egl = EGLContext.getEGL() as EGL10
            val gl = egl.eglGetCurrentContext().gl as GL10
            val snapshot = ImageUtils.readGlBitmap(
                glSurfaceView!!.measuredWidth,
                glSurfaceView!!.measuredHeight,
                gl
            )
            // If the readback fails, the shutter is re-enabled on the main thread, because view
            // changes cannot be made from the GL thread.
            if (snapshot == null) {
                lifecycleScope.launch(Dispatchers.Main) { binding.imgTake.isEnabled = true }
            } else {
                detectFaceInBitmap(snapshot)
            }
        }
    }

    /**
     * The first step changes preview paths only when moving between function 5 and functions 1 to
     * 3. Going from 1 to 2 keeps the bound CameraX preview. Going from 2 to 5 unbinds CameraX and
     * starts the sticker preview. Going from 5 to 3 closes the camera input, keeping the mesh, and
     * starts CameraX. Calling it with the current function only re-applies the tab UI.
     */
    private fun switchFunction(func: Int) {
        AppLogger.d(TAG, "funcChange = $func ; cameraViewModel.function = ${cameraViewModel.function}")
        when (func) {
            1, 2, 3 -> {
                if (cameraViewModel.function == 5) {
                    releaseCameraInput()
                    initPreView(func)
                }
            }

            5 -> {
                when (cameraViewModel.function) {
                    1, 2, 3 -> {
                        stopCameraPreview()
                        initPreView(func)
                    }
                }
            }
        }

        // Stored only after the preview swap, which compared against the old value. initPreView
        // was given func directly, so it does not read this field.
        cameraViewModel.function = func
        imgViewModel.step = func
        when (cameraViewModel.function) {
            1 -> {
                // An existing type-1 face function is kept; any other value is replaced with a
                // type-1 one that has an empty style.
                if (cameraViewModel.faceFunction?.type != 1) {
                    cameraViewModel.faceFunction = FaceFunction(1, "")
                }
                binding.tvAnimal.setTextColor(resources.getColor(R.color.white))
                binding.tvAnimal.setBackgroundResource(R.drawable.bg_r16_white_10)
                binding.tvAnimal.visibility = View.VISIBLE
                // At levels other than 1 the screen shows only the active tab, so the user cannot
                // switch functions. At level 1 every tab is shown and the others are dimmed.
                if (cameraViewModel.level != 1) {
                    binding.tvAiDraw.visibility = View.GONE
                    binding.tvLooksTest.visibility = View.GONE
                    binding.tvIns.visibility = View.GONE
                } else {
                    binding.tvAiDraw.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvAiDraw.setBackgroundResource(0)
                    binding.tvLooksTest.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvLooksTest.setBackgroundResource(0)
                    binding.tvIns.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvIns.setBackgroundResource(0)
                    binding.tvAiDraw.visibility = View.VISIBLE
                    binding.tvLooksTest.visibility = View.VISIBLE
                    binding.tvIns.visibility = View.VISIBLE
                }

                binding.imgGo.visibility = View.VISIBLE
                binding.imgBeginnerTutorial.visibility = View.VISIBLE
                binding.viewBeginnerTutorial.visibility = View.VISIBLE
                binding.imgAlbum.visibility = View.VISIBLE
                hideStickerList()
                binding.tvFuncDes.text = getString(R.string.camera_animal_tips)
                binding.tvFuncDes.visibility = View.VISIBLE
                binding.layoutGender.visibility = View.GONE
            }

            2 -> {
                // An existing type-6 function and its style are kept. Otherwise the style is reset
                // to "auto" and graphicsStyle is looked up again from that text.
                if (cameraViewModel.faceFunction?.type != 6) {
                    cameraViewModel.faceFunction = FaceFunction(6, "auto")
                    cameraViewModel.graphicsStyle = GraphicsStyle.findByDes(cameraViewModel.faceFunction!!.style!!)
                }
                binding.tvAiDraw.setTextColor(resources.getColor(R.color.white))
                binding.tvAiDraw.setBackgroundResource(R.drawable.bg_r16_white_10)
                binding.tvAiDraw.visibility = View.VISIBLE
                if (cameraViewModel.level != 1) {
                    binding.tvAnimal.visibility = View.GONE
                    binding.tvLooksTest.visibility = View.GONE
                    binding.tvIns.visibility = View.GONE
                } else {
                    binding.tvAnimal.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvAnimal.setBackgroundResource(0)
                    binding.tvLooksTest.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvLooksTest.setBackgroundResource(0)
                    binding.tvIns.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvIns.setBackgroundResource(0)
                    binding.tvAnimal.visibility = View.VISIBLE
                    binding.tvLooksTest.visibility = View.VISIBLE
                    binding.tvIns.visibility = View.VISIBLE
                }
                binding.imgGo.visibility = View.VISIBLE
                binding.imgBeginnerTutorial.visibility = View.VISIBLE
                binding.viewBeginnerTutorial.visibility = View.VISIBLE
                binding.imgAlbum.visibility = View.VISIBLE
                hideStickerList()
                binding.tvFuncDes.text = getString(R.string.camera_ai_tips)
                binding.tvFuncDes.visibility = View.VISIBLE
                binding.layoutGender.visibility = View.GONE
            }

            3 -> {
                // The looks-test function carries no face function or graphics style, and it is
                // the only tab that shows the gender selector.
                cameraViewModel.faceFunction = null
                cameraViewModel.graphicsStyle = null
                binding.tvLooksTest.setTextColor(resources.getColor(R.color.white))
                binding.tvLooksTest.setBackgroundResource(R.drawable.bg_r16_white_10)
                binding.tvLooksTest.visibility = View.VISIBLE
                if (cameraViewModel.level != 1) {
                    binding.tvAnimal.visibility = View.GONE
                    binding.tvAiDraw.visibility = View.GONE
                    binding.tvIns.visibility = View.GONE
                } else {
                    binding.tvAnimal.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvAnimal.setBackgroundResource(0)
                    binding.tvAiDraw.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvAiDraw.setBackgroundResource(0)
                    binding.tvIns.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvIns.setBackgroundResource(0)
                    binding.tvAnimal.visibility = View.VISIBLE
                    binding.tvAiDraw.visibility = View.VISIBLE
                    binding.tvIns.visibility = View.VISIBLE
                }
                binding.imgGo.visibility = View.VISIBLE
                binding.imgBeginnerTutorial.visibility = View.VISIBLE
                binding.viewBeginnerTutorial.visibility = View.VISIBLE
                binding.imgAlbum.visibility = View.VISIBLE
                hideStickerList()
                binding.tvFuncDes.text = getString(R.string.camera_looks_tips)
                binding.tvFuncDes.visibility = View.VISIBLE
                binding.layoutGender.visibility = View.VISIBLE
                updateGenderIcon()
            }

            5 -> {
                // Sticker mode takes the face function from the shared companion value, so the
                // last sticker chosen stays selected across visits.
                cameraViewModel.faceFunction = currentFaceFunction
                binding.tvIns.setTextColor(resources.getColor(R.color.white))
                binding.tvIns.setBackgroundResource(R.drawable.bg_r16_white_10)
                binding.tvIns.visibility = View.VISIBLE
                if (cameraViewModel.level != 1) {
                    binding.tvAnimal.visibility = View.GONE
                    binding.tvAiDraw.visibility = View.GONE
                    binding.tvLooksTest.visibility = View.GONE
                } else {
                    binding.tvAnimal.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvAnimal.setBackgroundResource(0)
                    binding.tvAiDraw.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvAiDraw.setBackgroundResource(0)
                    binding.tvLooksTest.setTextColor(resources.getColor(R.color.white_alpha_70))
                    binding.tvLooksTest.setBackgroundResource(0)
                    binding.tvAnimal.visibility = View.VISIBLE
                    binding.tvAiDraw.visibility = View.VISIBLE
                    binding.tvLooksTest.visibility = View.VISIBLE
                }

                binding.imgGo.visibility = View.VISIBLE
                binding.imgBeginnerTutorial.visibility = View.VISIBLE
                binding.viewBeginnerTutorial.visibility = View.VISIBLE
                binding.imgAlbum.visibility = View.VISIBLE
                binding.tvFuncDes.visibility = View.GONE
                binding.layoutGender.visibility = View.GONE
                showStickerList()
            }
        }
    }

    /**
     * Always returns the host activity's interstitial layout. The cast requires the host to be
     * MainActivity.
     */
    private fun getAdContainer(adCode: String): FrameLayout {
        return (requireActivity() as MainActivity).getInterAdLayout()
    }

    /**
     * Does nothing while no function is set. The bundle is built on the main dispatcher.
     * Non-level-1 screens pop the camera destination inclusively, so pressing back in image
     * processing skips the camera, while level 1 keeps it on the stack.
     */
    fun navigateToImageProcessing(
        uri: Uri?,
        imgUrl: String?,
        inputSource: Int = -1,
        stickerId: Int = -1
    ) {
        if (cameraViewModel.function == null) return

        lifecycleScope.launch(Dispatchers.Main) {
            if (cameraViewModel.function == 5) {
                ImageProcessingFragment.altPosition = "3"
            }
            val bundle = Bundle().apply {
                putInt("func", cameraViewModel.function!!)
                putParcelable("fileUri", uri)
                // A null imgUrl is sent as an empty string. inputSource and stickerId default to
                // -1; the album path in sticker mode passes 1 and the selected sticker's id.
                putString("imgUrl", imgUrl ?: "")
                // In sticker mode the shared currentFaceFunction is sent. For other functions the
                // view model's faceFunction is force-unwrapped and must be set.
                val faceFunction =
                    if (cameraViewModel.function != 5) cameraViewModel.faceFunction!! else currentFaceFunction
                putParcelable("faceFunction", faceFunction)
                putSerializable("graphicsStyle", cameraViewModel.graphicsStyle)
                putInt("inputSource", inputSource)
                putInt("stickerId", stickerId)
            }

            if (cameraViewModel.level != 1) {
                findNavController().navigate(
                    R.id.action_cameraFragment_to_imageProcessingFragment,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.cameraFragment, true).build()
                )
            } else {
                findNavController().navigate(
                    R.id.action_cameraFragment_to_imageProcessingFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Builds the arguments for the ImitateCameraFragment route and sets that fragment's mode to 2
     * first. Functions 3 and 5 pass a size of 1 and the others pass navArgs.gender. Only function
     * 5 passes a real sticker id, taken from the selected item, with -1 otherwise.
     */
    private fun getImitateDirection(): NavDirections {
        ImitateCameraFragment.mode = 2
        val function = cameraViewModel.function!!
        val faceFunction = cameraViewModel.faceFunction
        val graphicsStyle = cameraViewModel.graphicsStyle
        val stickerResId = if (cameraViewModel.function == 5) {
            val item = insAdapter.selectedItem
            item?.stickerResId ?: -1
        } else {
            -1
        }
        val size =
            if (cameraViewModel.function == 3) 1 else if (cameraViewModel.function == 5) 1 else navArgs.gender
        val direction =
            ImitateCameraFragmentDirections.actionCameraFragmentToImitateCameraFragment(
                stickerResId,
                size,
                function,
                faceFunction,
                graphicsStyle
            )
        return direction
    }

    private fun navigateToPhotoEditor() {
        val direction = getImitateDirection()
        findNavController().navigate(direction)
    }

    /**
     * A "package" uri opens the settings page for this app only. isTipDismissed is set after the
     * settings screen has been launched.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
        cameraViewModel.isTipDismissed = true
    }

    /**
     * Any running shake is cancelled first so two animations never fight over translationX. The
     * view moves from -10dp to +10dp and back to 0 in 150ms, and repeatCount 1 plays it twice,
     * about 300ms in all.
     */
    private fun startShakeAnimation() {
        shakeAnimator?.cancel()
        shakeAnimator = ObjectAnimator.ofFloat(
            binding.viewBgToSettings,
            "translationX",
            AndroidUtils.dp2px(-10f).toFloat(),
            AndroidUtils.dp2px(10f).toFloat(),
            0f
        ).apply {
            duration = 150
            interpolator = LinearInterpolator()
            repeatCount = 1
            start()
        }
    }

    /**
     * A one-time handoff from the activity view model. A pending id replaces the function and
     * forces level 1, then the activity copies are cleared so the next resume does not apply them
     * again.
     */
    private fun applyPendingModel() {
        val pendingId = activityViewModel.pendingId
        if (pendingId != null) {
            imgViewModel.step = activityViewModel.pendingId!!
            cameraViewModel.function = activityViewModel.pendingId!!
            cameraViewModel.level = 1
            cameraViewModel.faceFunction = activityViewModel.faceFunction
            cameraViewModel.graphicsStyle = activityViewModel.graphicsStyle
            activityViewModel.faceFunction = null
            activityViewModel.graphicsStyle = null
            activityViewModel.pendingId = null
        }
    }

    private fun updateCameraSwitchButton() {
        AppLogger.d(TAG, "updateCameraSwitchButton")
        try {
            // The flip button is enabled only when both a front and a back camera exist. hasCamera
            // can throw CameraInfoUnavailableException, and in that case the button stays
            // disabled.
            binding.imgFlip.isEnabled = hasBackCamera() && hasFrontCamera()
        } catch (exception: CameraInfoUnavailableException) {
            binding.imgFlip.isEnabled = false
        }
    }

    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /**
     * Chooses between the normal UI and the permission overlay, and logs the matching analytics
     * event.
     */
    private fun updatePermissionsUI() {
        AppLogger.d(TAG, "updatePermissionsUI")
        if (hasAllPermissions()) {
            logCameraShow()
            showPermissionUI()
        } else {
            logNotAllowCameraShow()
            showNoPermissionsUI()
        }
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Both the camera set and the API-dependent storage set must be granted; the camera alone is
     * not enough.
     */
    private fun hasAllPermissions(): Boolean {
        return PermissionsFragment.hasPermissions(
            requireContext(),
            PERMISSIONS_CAMERA
        ) && PermissionsFragment.hasPermissions(
            requireContext(),
            PERMISSIONS_STORAGE
        )
    }

    /**
     * Hides the permission overlay. For functions 1, 2, 3 and 5 it re-applies the tab UI through
     * switchFunction with the same function, which leaves the preview untouched. Function 4 only
     * makes the preview and album button visible. A null function matches neither branch, so only
     * the shared controls are shown.
     */
    private fun showPermissionUI() {
        AppLogger.d(TAG, "hasPermissionUI")
        binding.viewBgPermission.visibility = View.GONE
        binding.tvPermission1.visibility = View.GONE
        binding.tvPermission2.visibility = View.GONE
        binding.tvPermissionTips.visibility = View.GONE
        binding.btnPermission.visibility = View.GONE
        if (cameraViewModel.function != 4) {
            when (cameraViewModel.function) {
                1, 2, 3, 5 -> {
                    switchFunction(cameraViewModel.function!!)
                }
            }
        } else {
            binding.previewView.visibility = View.VISIBLE
            binding.imgAlbum.visibility = View.VISIBLE
        }

        binding.imgFlip.visibility = View.VISIBLE
        binding.imgTake.visibility = View.VISIBLE
        binding.viewBgToSettings.visibility = View.GONE
    }

    private fun dismissAdDialog() {
        overlayDialog?.pauseAndHide()
    }

    private fun hideNoPermissionUI() {
        AppLogger.d(TAG, "hideNoPermissionUI")
        showPermissionUI()
    }

    private fun hideStickerList() {
        binding.recyclerViewIns.visibility = View.GONE
    }

    /**
     * Reached from the album picker and from onImageSaved, which runs on the capture executor, so
     * the toast is posted to the main dispatcher. Outside sticker mode, face detection is handed
     * to the view model, whose results come back through imgHandleFlow. In sticker mode, at least
     * one detected face navigates directly with inputSource 1; otherwise the error tip is shown.
     */
    private fun handleSelectedUri(uri: Uri) {
        val mimeType = requireContext().contentResolver.getType(uri)

        if (mimeType?.contains("video") == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(
                    requireContext(),
                    R.string.can_not_choose_video,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            if (cameraViewModel.function != 5) {
                showLoadingDialog()
                imgViewModel.detectFace(requireContext(), uri)
            } else {
                FaceDetectUtil.analyseImage(requireContext(), uri) { success, faceList ->
                    if (success && faceList?.isNotEmpty() == true) {
                        val insItem = insAdapter.selectedItem
                        navigateToImageProcessing(uri, null, 1, insItem?.stickerResId ?: -1)
                    } else {
                        faceDetectErrorController.show()
                    }
                }
            }
        }
    }

    /**
     * Runs after the storage grant, the last step of the request chain started from the camera
     * request.
     */
    private fun initAfterGrantedPermissions() {
        AppLogger.d(TAG, "initAfterGrantedPermissions")
        logCameraShow()
        hideNoPermissionUI()
    }

    /**
     * The runnable is posted to previewView so that it runs after layout, when bindCameraUseCases
     * can read a real size and display rotation. The runnable and job are kept so
     * stopCameraPreview can remove a pending post or cancel the setup.
     */
    private fun initAnimalPreView() {
        stickerPreviewRunnable = Runnable {
            stickerPreviewJob = lifecycleScope.launch {
                setUpCameraForAnimalPreview()
            }
        }
        binding.previewView.post(stickerPreviewRunnable)
    }

    /**
     * Called from onCreate, before any view exists. initFromArgs must leave function non-null,
     * because it is force-unwrapped here.
     */
    private fun initData() {
        cameraViewModel.initFromArgs(navArgs)
        imgViewModel.step = cameraViewModel.function!!
    }

    private fun initPreView(function: Int?) {
        AppLogger.d(TAG, "initPreView")
        // INVISIBLE rather than GONE keeps each hidden view measured, so the view stays in the
        // layout with its size.
        if (function == 5) {
            binding.previewDisplayLayout.visibility = View.VISIBLE
            binding.previewView.visibility = View.INVISIBLE
            initStickerPreView()
        } else {
            binding.previewDisplayLayout.visibility = View.INVISIBLE
            binding.previewView.visibility = View.VISIBLE
            initAnimalPreView()
        }
    }

    /**
     * Needs all permissions. If faceMesh survived an onPause, only the camera input is rebuilt.
     * Otherwise one pipeline build starts, guarded by stickerInitializing.
     */
    private fun initStickerPreView() {
        AppLogger.d(
            TAG,
            "initStickerPreView initStickerIngFlag=$stickerInitializing ; faceMesh=$faceMesh"
        )
        if (hasAllPermissions()) {
            if (faceMesh != null) {
                startStickerCamera()
            } else {
                if (!stickerInitializing) {
                    stickerInitializing = true
                    setupStreamingModePipeline()
                }
            }
        }
    }

    /**
     * Wires every click handler once per view. It must run before anything uses cameraExecutor,
     * the loading helper or the error tip, all of which are created here.
     */
    private fun initView() {
        val rootView = binding.root
        loadingLayoutController = ViewStubLoadingHelper(rootView)
        faceDetectErrorController = FaceDetectErrorTip(rootView)

        when (cameraViewModel.level) {
            2 -> {
                binding.imgBack.visibility = View.VISIBLE
                binding.imgBack.setOnClickListener(object : SafeClickListener {
                    override fun onDoubleClick(v: View?) {
                        // Before going up, the level-2 back button leaves a "backClick" flag in
                        // the previous entry's saved state, where that screen can read it.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "backClick", true
                        )
                        findNavController().navigateUp()
                    }
                })

                // At level 2 the tab row is centred in its FrameLayout.
                val layoutParams = binding.linearLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER
                binding.linearLayout.layoutParams = layoutParams
            }

            else -> {
                binding.imgBack.visibility = View.GONE
            }
        }

        binding.imgAlbum.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                // Needs the permissions first. In sticker mode a locked sticker sends the user to
                // the subscribe screen instead of opening the album.
                if (checkPermissions("album_limits_show", "album_limits_click")) {
                    if (cameraViewModel.function == 5) {
                        if (insAdapter.selectedItem?.isFree != true) {
                            (requireActivity() as MainActivity).navigateTo(
                                R.id.action_to_subscribeFragment,
                                false,
                                "ins"
                            )
                            return
                        }
                    }
                    logEvent("camera_click", "1")
                    logEvent("album_show")
                    albumLauncher.launch()
                }
            }
        })

        // Must exist before takePhoto, because takePicture uses it as the callback executor.
        cameraExecutor = Executors.newSingleThreadExecutor()
        initViewJob = lifecycleScope.launch {
            // Collects view-model results for as long as lifecycleScope lives, until onDestroyView
            // cancels the job. ImgHandleCollector receives this fragment so it can call back into
            // it.
            imgViewModel.imgHandleFlow.collect(ImgHandleCollector(this@CameraFragment))
        }
        if (cameraViewModel.function != 4) {
            binding.imgGo.setOnClickListener(object : SafeClickListener {
                override fun onDoubleClick(v: View?) {
                    Analytics.report(AnalyticsEvent(null, null, "novice_button_click"))
                    // At level 1, pendingCameraStart is set before leaving for the imitate screen.
                    if (cameraViewModel.level == 1) {
                        pendingCameraStart = true
                    }
                    navigateToPhotoEditor()
                }
            })
        } else {
            // Function 4 has no guide entry or gender selector. imgGo becomes INVISIBLE so it
            // still takes up its space in the layout.
            binding.imgGo.visibility = View.INVISIBLE
            binding.imgBeginnerTutorial.visibility = View.GONE
            binding.viewBeginnerTutorial.visibility = View.GONE
            binding.layoutGender.visibility = View.GONE
        }

        binding.tvAnimal.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                switchFunction(1)
            }
        })

        binding.tvAiDraw.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                switchFunction(2)
            }
        })

        binding.tvLooksTest.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                switchFunction(3)
            }
        })
        binding.tvIns.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                switchFunction(5)
            }
        })

        binding.imgTake.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                if (checkPermissions("camera_limits_show", "camera_limits_click")) {
                    Analytics.report(
                        AnalyticsEvent(null, cameraViewModel.function.toString(), "camera_shoot")
                    )
                    if (cameraViewModel.function == 5) {
                        takePhotoWithSticker()
                    } else {
                        takePhoto()
                    }
                }
            }
        })

        binding.layoutGender.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                showGenderDialog()
            }
        })

        binding.imgFlip.apply {
            // Starts disabled. updateCameraSwitchButton enables it in CameraX mode, and
            // startCamera in sticker mode.
            isEnabled = false
            setOnClickListener(object : SafeClickListener {
                override fun onDoubleClick(v: View?) {
                    if (checkPermissions("camera_limits_show", "camera_limits_click")) {
                        logEvent("camera_click", "2")
                        // Toggles the lens, then restarts whichever path is active: CameraX
                        // rebinds its use cases, and sticker mode starts cameraInput again with
                        // the new facing.
                        lensFacing =
                            if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
                        if (cameraViewModel.function != 5) {
                            bindCameraUseCases()
                        } else {
                            startCamera()
                        }
                    }
                }
            })
        }

        binding.recyclerViewIns.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Example with three items: item 0 gets 16dp left and 4dp right, item 1 gets 4dp on both
        // sides, and item 2 gets 4dp left and 16dp right. With a single item, position 0 matches
        // the first branch, so its right side gets 4dp.
        binding.recyclerViewIns.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> { // 第一个item添加左边距
                        outRect.left = edgeSpacing
                        outRect.right = itemSpacing
                    }

                    insAdapter.itemCount - 1 -> { // 最后一个item添加右边距
                        outRect.left = itemSpacing
                        outRect.right = edgeSpacing
                    }

                    else -> { // 中间item
                        outRect.left = itemSpacing
                        outRect.right = itemSpacing
                    }
                }
            }
        })
    }

    /**
     * The first event field is "1" for level 1 and "2" otherwise; the function field is the
     * current step.
     */
    private fun logCameraShow() {
        AppLogger.d(TAG, "logCameraShow")
        Analytics.report(
            AnalyticsEvent(
                if (cameraViewModel.level == 1) "1" else "2",
                imgViewModel.step.toString(),
                "camera_show"
            )
        )
    }

    private fun logNotAllowCameraShow() {
        AppLogger.d(TAG, "logNotallowCameraShow")
        Analytics.report(
            AnalyticsEvent(
                if (cameraViewModel.level == 1) "1" else "2",
                imgViewModel.step.toString(),
                "notallow_camera_show"
            )
        )
    }

    /**
     * Re-applies the tab UI, except for function 4, where the scroll view is hidden instead. Both
     * previews are then hidden and the overlay is shown. Tapping the overlay requests permissions.
     * The settings shortcut appears only once a camera or storage denial has been recorded.
     */
    private fun showNoPermissionsUI() {
        AppLogger.d(TAG, "noPermissionsUI")
        if (cameraViewModel.function != 4) {
            switchFunction(cameraViewModel.function!!)
        } else {
            binding.scrollView.visibility = View.INVISIBLE
        }
        binding.previewDisplayLayout.visibility = View.GONE
        binding.previewView.visibility = View.INVISIBLE

        binding.viewBgPermission.visibility = View.VISIBLE
        binding.tvPermission1.visibility = View.VISIBLE
        binding.tvPermission2.visibility = View.VISIBLE
        binding.tvPermissionTips.visibility = View.VISIBLE
        binding.btnPermission.visibility = View.VISIBLE
        binding.viewBgPermission.setOnClickListener(object : SafeClickListener {
            override fun onDoubleClick(v: View?) {
                requestPermissions("camera_limits_show", "camera_limits_click")
            }
        })

        if (!PreferenceUtils.getBoolean("CAMERA_PERMISSION_DENIAL_FLAG", false) &&
            !PreferenceUtils.getBoolean("STORAGE_PERMISSION_DENIAL_FLAG", false)
        ) {
            binding.viewBgToSettings.visibility = View.GONE
        } else {
            Analytics.report(
                AnalyticsEvent(null, if (cameraViewModel.level == 1) "1" else "2", "limits_guide_show")
            )
            binding.viewBgToSettings.visibility = View.VISIBLE
            binding.viewBgToSettings.setOnClickListener(object : SafeClickListener {
                override fun onDoubleClick(v: View?) {
                    Analytics.report(
                        AnalyticsEvent("1", if (cameraViewModel.level == 1) "1" else "2", "limits_guide_click")
                    )
                    openAppSettings()
                }
            })
        }
    }

    /**
     * Loads the file with rounded corners, waits 300ms, then shrinks the image to 8% over 300ms
     * around its bottom-right corner. Once the animation ends, the view's scale and visibility are
     * reset and the file is sent to image processing. onPause cancels the delayed job and
     * onDestroyView cancels the animator set.
     */
    private fun startPhotoAnimate(file: File) {
        binding.imgPhotoAnimate.visibility = View.VISIBLE
        binding.imgPhotoAnimate.load(file) {
            transformations(RoundedCornersTransformation(AndroidUtils.dp2px(20f).toFloat()))
        }
        photoAnimateJob = lifecycleScope.launch {
            delay(300)
            binding.imgPhotoAnimate.pivotX = binding.imgPhotoAnimate.width.toFloat()
            binding.imgPhotoAnimate.pivotY = binding.imgPhotoAnimate.height.toFloat()
            val scaleX = ObjectAnimator.ofFloat(binding.imgPhotoAnimate, "scaleX", 1f, 0.08f).apply {
                duration = 300
            }
            scaleX.interpolator = LinearInterpolator()
            val scaleY = ObjectAnimator.ofFloat(binding.imgPhotoAnimate, "scaleY", 1f, 0.08f).apply {
                duration = 300
            }
            scaleY.interpolator = LinearInterpolator()
            val animatorSet = AnimatorSet()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.imgPhotoAnimate.visibility = View.GONE
                    binding.imgPhotoAnimate.scaleX = 1f
                    binding.imgPhotoAnimate.scaleY = 1f
                    navigateToImageProcessing(Uri.fromFile(file), file.absolutePath)
                }
            })
            animatorSet.play(scaleX).with(scaleY)
            photoAnimatorSet = animatorSet
            photoAnimatorSet?.start()
        }
    }

    /**
     * Closes a visible face error tip first. Otherwise only a level-1 screen handles back, using
     * the double-tap exit.
     */
    override fun onBackPressed() {
        if (faceDetectErrorController.isVisible()) {
            faceDetectErrorController.hide()
        } else if (cameraViewModel.level == 1) {
            handleExitPress()
        }
    }

    /**
     * When a denial has been recorded, canAsk follows the rationale check; otherwise it is true.
     * The show and click analytics events are reported only when canAsk is true. permissionsFlag
     * stops a second request from starting while one is open.
     */
    private fun requestCameraPermission(showAction: String, clickAction: String) {
        AppLogger.d(TAG, "reqCameraPermission")
        val canAsk = if (PreferenceUtils.getBoolean("CAMERA_PERMISSION_DENIAL_FLAG", false)) {
            shouldShowPermissionRationale(PERMISSIONS_CAMERA)
        } else {
            true
        }
        AppLogger.d(TAG, "reqCameraPermission canAsk = $canAsk")
        if (canAsk) {
            // Turns the function into the analytics label; 4 and null both become "4".
            val function = when (cameraViewModel.function) {
                1 -> "1"
                2 -> "2"
                3 -> "3"
                5 -> "5"
                else -> "4"
            }
            Analytics.report(AnalyticsEvent(null, function, showAction))
        }
        AppLogger.d(TAG, "reqCameraPermission cameraViewModel.permissionsFlag = ${cameraViewModel.permissionsFlag}")
        if (!cameraViewModel.permissionsFlag) {
            cameraViewModel.permissionsFlag = true
            // The count is stored across launches. The first three requests show the explanation
            // card; for example, the fourth request shakes the settings shortcut instead.
            val count = PreferenceUtils.getInt("REQ_CAMERA_PERMISSION_COUNT", 0) + 1
            PreferenceUtils.putInt("REQ_CAMERA_PERMISSION_COUNT", count)
            if (count <= 3) {
                binding.tvPermissionTitle.text = getString(R.string.permission_camera)
                binding.tvPermissionDescription.text =
                    getString(R.string.permission_camera_des)
                binding.layoutPermissionTips.visibility = View.VISIBLE
            } else {
                startShakeAnimation()
            }

            // The callback clears permissionsFlag before chaining to the storage request. Without
            // that, the storage request would be blocked by the same guard. A grant continues to
            // storage, while a denial records the flag and shows the overlay.
            PermissionsFragment.requestPermissions(
                childFragmentManager,
                PERMISSIONS_CAMERA
            ) { isGranted ->
                cameraViewModel.permissionsFlag = false
                AppLogger.d(TAG, "PERMISSIONS_CAMERA isGranted -> $isGranted")
                binding.layoutPermissionTips.visibility = View.GONE
                PreferenceUtils.putBoolean("CAMERA_PERMISSION_DENIAL_FLAG", !isGranted)
                val result = if (isGranted) {
                    requestStoragePermission(showAction, clickAction)
                    "1"
                } else {
                    showNoPermissionUI()
                    "2"
                }

                if (canAsk) {
                    val function = when (cameraViewModel.function) {
                        1 -> "1"
                        2 -> "2"
                        3 -> "3"
                        5 -> "5"
                        else -> "4"
                    }
                    Analytics.report(AnalyticsEvent(result, function, clickAction))
                }
            }
        }
    }

    /**
     * Same pattern as the camera request, using the storage preference keys and counter. A grant
     * here ends the chain in initAfterGrantedPermissions.
     */
    private fun requestStoragePermission(showAction: String, clickAction: String) {
        AppLogger.d(TAG, "reqStorePermission")
        val canAsk = if (PreferenceUtils.getBoolean("STORAGE_PERMISSION_DENIAL_FLAG", false)) {
            shouldShowPermissionRationale(PERMISSIONS_STORAGE)
        } else {
            true
        }
        AppLogger.d(TAG, "reqStorePermission canAsk = $canAsk")
        if (canAsk) {
            val function = when (cameraViewModel.function) {
                1 -> "1"
                2 -> "2"
                3 -> "3"
                5 -> "5"
                else -> "4"
            }
            Analytics.report(AnalyticsEvent(null, function, showAction))
        }
        AppLogger.d(TAG, "reqStorePermission cameraViewModel.permissionsFlag = ${cameraViewModel.permissionsFlag}")
        if (!cameraViewModel.permissionsFlag) {
            cameraViewModel.permissionsFlag = true
            val count = PreferenceUtils.getInt("REQ_STORAGE_PERMISSION_COUNT", 0) + 1
            PreferenceUtils.putInt("REQ_STORAGE_PERMISSION_COUNT", count)
            if (count <= 3) {
                binding.tvPermissionTitle.text = getString(R.string.permission_store)
                binding.tvPermissionDescription.text =
                    getString(R.string.permission_store_des)
                binding.layoutPermissionTips.visibility = View.VISIBLE
            } else {
                startShakeAnimation()
            }

            PermissionsFragment.requestPermissions(
                childFragmentManager,
                PERMISSIONS_STORAGE
            ) { isGranted ->
                cameraViewModel.permissionsFlag = false
                AppLogger.d(TAG, "PERMISSIONS_STORAGE isGranted -> $isGranted")
                binding.layoutPermissionTips.visibility = View.GONE
                PreferenceUtils.putBoolean("STORAGE_PERMISSION_DENIAL_FLAG", !isGranted)
                val result = if (isGranted) {
                    initAfterGrantedPermissions()
                    "1"
                } else {
                    showNoPermissionUI()
                    "2"
                }

                if (canAsk) {
                    val function = when (cameraViewModel.function) {
                        1 -> "1"
                        2 -> "2"
                        3 -> "3"
                        5 -> "5"
                        else -> "4"
                    }
                    Analytics.report(AnalyticsEvent(result, function, clickAction))
                }
            }
        }
    }

    /**
     * A null uri means nothing was picked. album_back is logged in either case.
     */
    private fun onAlbumResult(uri: Uri?) {
        AppLogger.d(TAG, "selectPhoto uri = $uri")
        uri?.let {
            logEvent("album_choose")
            handleSelectedUri(it)
        }
        logEvent("album_back")
    }

    /**
     * Waits for the ProcessCameraProvider future on the IO dispatcher, then continues on the
     * caller's dispatcher to update the flip button and bind the use cases.
     */
    suspend fun setUpCamera() {
        AppLogger.d(TAG, "setUpCamera")
        cameraProvider = withContext(Dispatchers.IO) {
            ProcessCameraProvider.getInstance(requireContext()).await()
        }
        updateCameraSwitchButton()
        bindCameraUseCases()
    }

    /**
     * Cancels any earlier build and shows the loading layout. If buildFaceMeshUnlessCancelled
     * returns null, the build stops there. The GL view shares the mesh's GL context and version so
     * it can draw the mesh's textures. Camera frames go to faceMesh.send, results come back to the
     * GL view, and the composite renderer draws both stickers over the camera image.
     */
    private fun setupStreamingModePipeline() {
        pipelineJob?.cancel()
        pipelineJob = lifecycleScope.launch(Dispatchers.Main) {
            AppLogger.d(TAG, "setupStreamingModePipeline")
            loadingLayoutController.show()
            faceMesh = buildFaceMeshUnlessCancelled { createStreamingFaceMesh() } ?: return@launch

            glSurfaceView =
                FaceGlSurfaceView(requireContext(), faceMesh!!.glContext, faceMesh!!.glMajorVersion)
            // Style picks the pair of sticker drawables. For example, "3" loads sticker_3 and
            // sticker_2_3. Any other style, null included, loads sticker_no for both and skips the
            // enabling step below.
            val (ins1Res, ins2Res) = when (currentFaceFunction.style) {
                "1" -> R.drawable.sticker_1 to R.drawable.sticker_2_1
                "2" -> R.drawable.sticker_2 to R.drawable.sticker_2_2
                "3" -> R.drawable.sticker_3 to R.drawable.sticker_2_3
                "4" -> R.drawable.sticker_4 to R.drawable.sticker_2_4
                "5" -> R.drawable.sticker_5 to R.drawable.sticker_2_5
                "6" -> R.drawable.sticker_6 to R.drawable.sticker_2_6
                "7" -> R.drawable.sticker_7 to R.drawable.sticker_2_7
                "8" -> R.drawable.sticker_8 to R.drawable.sticker_2_8
                "9" -> R.drawable.sticker_9 to R.drawable.sticker_2_9
                "10" -> R.drawable.sticker_10 to R.drawable.sticker_2_10
                else -> R.drawable.sticker_no to R.drawable.sticker_no
            }
            primaryStickerRenderer =
                FaceMeshBitmapRenderer(BitmapFactory.decodeResource(resources, ins1Res))
            secondaryStickerRenderer =
                FaceMeshOverlayRenderer(BitmapFactory.decodeResource(resources, ins2Res))
            if (ins1Res != R.drawable.sticker_no) {
                primaryStickerRenderer?.isEnabled = true
                secondaryStickerRenderer?.isEnabled = true
            }
            faceMesh?.setErrorListener { message, e ->
                AppLogger.d(TAG, "MediaPipe Face Mesh error:$message")
            }
            // Results are drawn only while the page is resumed. Each result is passed to the GL
            // view and a render is requested.
            faceMesh?.setResultListener { faceMeshResult: FaceMeshResult ->
                if (isPageResumed) {
                    glSurfaceView?.setRenderData(faceMeshResult, true)
                    glSurfaceView?.requestRender()
                }
            }
            cameraInput = CameraInput(requireActivity())
            cameraInput?.setNewFrameListener { textureFrame -> faceMesh?.send(textureFrame) }
            val rendererList = ArrayList<ResultGlRenderer<FaceMeshResult>>()
            rendererList.add(primaryStickerRenderer!!)
            rendererList.add(secondaryStickerRenderer!!)
            val nowRenderList = CompositeFaceMeshRenderer(rendererList)
            glSurfaceView?.setSolutionResultRenderer(nowRenderList)
            glSurfaceView?.setRenderInputImage(true)
            // Posting to the GL view delays startCamera until the view has been added and laid
            // out, so the width and height it passes to the camera are measured sizes.
            glSurfaceView?.post {
                startCamera()
            }
            // Removes any earlier GL view without an extra layout pass, then adds the new one and
            // requests a single layout.
            binding.previewDisplayLayout.removeAllViewsInLayout()
            binding.previewDisplayLayout.visibility = View.VISIBLE
            binding.previewDisplayLayout.addView(glSurfaceView)
            glSurfaceView?.visibility = View.VISIBLE
            binding.previewDisplayLayout.requestLayout()
            loadingLayoutController.hide()
            stickerInitializing = false
        }
    }

    // 只要有一个权限不需要说明理由就返回 false
    private fun shouldShowPermissionRationale(permissions: Array<String>): Boolean {
        // An empty array returns true. Every array used here holds one permission, so the result
        // is that permission's own rationale answer.
        for (permission in permissions) {
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
            AppLogger.d(
                TAG,
                "shouldShowRequestPermissionRationale = $permission : result = $showRationale"
            )
            if (!showRationale) {
                return false
            }
        }
        return true
    }

    /**
     * Created once and reused on later calls. Its close button hides and pauses it.
     */
    private fun showOverlayDialog() {
        if (overlayDialog == null) {
            overlayDialog = PagLoadingOverlay(binding.root)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_80))
                .setClickListener(object : SafeClickListener {
                    override fun onSafeClick(view: View) {
                        if (view.id == R.id.img_close) {
                            overlayDialog?.pauseAndHide()
                        }
                    }
                })
        }
        overlayDialog?.show()
    }

    private fun showGenderDialog() {
        GenderDialog.show4(childFragmentManager) {
            updateGenderIcon()
        }
    }

    private fun updateGenderIcon() {
        // Stored genders 0, 1 and 2 map to auto, male and female. Any other value leaves the icon
        // and label as they were.
        when (FaceAnalyseStartFragment.getGender()) {
            0 -> {
                binding.imgGender.setImageResource(R.drawable.ic_gender_auto)
                binding.tvGender.text = getString(R.string.auto_gender)
            }

            1 -> {
                binding.imgGender.setImageResource(R.drawable.ic_gender_male)
                binding.tvGender.text = getString(R.string.male)
            }

            2 -> {
                binding.imgGender.setImageResource(R.drawable.ic_gender_female)
                binding.tvGender.text = getString(R.string.female)
            }
        }
    }

    /**
     * Resets adHandled so the next doAfterAd runs its follow-up. doAfterAd is called when the ad
     * is closed, or when the load callback reports code -1000.
     */
    private fun showInterAd(adCode: String) {
        AppLogger.d(TAG, "showInterAd")
        adHandled = false
        ContentAdLoader.loadAd(
            requireActivity(),
            getAdContainer(adCode),
            object : AdBehavior.AdBehaviorAdapter() {
                override fun onClosed(adId: Int) {
                    doAfterAd()
                }
            },
            adName = adCode
        ) { code ->
            if (code == -1000) {
                doAfterAd()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so function and step are set before any view is built.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraBinding.inflate(inflater)
        return binding.root
    }

    /**
     * adHandled is set to true before teardown so a late ad callback cannot start a camera on a
     * destroyed view. The full pipeline is released and the capture executor is shut down before
     * the view goes.
     */
    override fun onDestroyView() {
        AppLogger.d(TAG, "onDestroyView")
        dismissAdDialog()
        adHandled = true
        shakeAnimator?.cancel()
        releaseCameraResources()
        initViewJob?.cancel()
        photoAnimatorSet?.cancel()
        cameraExecutor.shutdown()
        logEvent("camera_back")
        super.onDestroyView()
    }

    /**
     * Stops CameraX and closes the sticker camera input, but keeps faceMesh and the GL view. On
     * resume, initStickerPreView can then use startStickerCamera instead of rebuilding the mesh.
     */
    override fun onPause() {
        super.onPause()
        isPageResumed = false
        AppLogger.d(TAG, "onPause")
        autoPermissionJob?.cancel()
        photoAnimateJob?.cancel()
        faceJob?.cancel()
        stopCameraPreview()
        releaseCameraInput()
    }

    /**
     * Order matters: a pending function is applied first, then a pending model from the activity,
     * so the permission UI and preview start use the final function. checkInterAd then starts the
     * preview, either directly or after an ad.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true
        AppLogger.d(TAG, "onResume")
        restoreStickerFunction()
        applyPendingModel()
        updatePermissionsUI()
        checkInterAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d(TAG, "onViewCreated level = ${navArgs.level} ; $this")
        // The subscription state is read when the view is created and later used to build the
        // sticker list.
        cameraViewModel.isSaving = BillingManager.isSubscribed()
        initView()
    }

    /**
     * Any previous dialog is dismissed before a new one is created, so only one is showing at a
     * time.
     */
    private fun showLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog.Builder(requireContext()).create()
            loadingDialog?.show()
        }
    }

    private fun showNoPermissionUI() {
        AppLogger.d(TAG, "showNoPermissionUI")
        showNoPermissionsUI()
    }

    /**
     * At level 2 the file is put in the previous entry's saved state under "file" and the screen
     * navigates up. Other levels animate the file into image processing.
     */
    fun analyseSucceed(file: File) {
        AppLogger.d(TAG, "analyseSucceed file = $file")
        when (cameraViewModel.level) {
            2 -> {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "file",
                    file
                )
                findNavController().navigateUp()
            }

            else -> {
                startPhotoAnimate(file)
            }
        }
    }

    /**
     * Requests the camera first; the storage request only runs here once the camera permission is
     * granted. When both are held, nothing happens.
     */
    private fun requestPermissions(showAction: String, clickAction: String) {
        if (!PermissionsFragment.hasPermissions(requireContext(), PERMISSIONS_CAMERA)) {
            requestCameraPermission(showAction, clickAction)
        } else if (!PermissionsFragment.hasPermissions(requireContext(), PERMISSIONS_STORAGE)) {
            requestStoragePermission(showAction, clickAction)
        }
    }

    // 选择与预览宽高比最接近的 4:3 或 16:9
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        // Picks 4:3 or 16:9 by comparing the long-to-short side ratio. For example, 1080x2340
        // gives 2.167, which is 0.389 from 16:9 and 0.833 from 4:3, so 16:9 wins; 1080x1440 gives
        // 1.333, so 4:3. Ties go to 4:3. One zero side gives infinity and 4:3. Two zero sides give
        // NaN, the comparison is false, and the result is 16:9.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * The adapter is built only once. The selection is set before the adapter is attached, and
     * later calls only show the list again.
     */
    private fun showStickerList() {
        if (binding.recyclerViewIns.adapter == null) {
            insAdapter = InsStickerAdapter()
            insAdapter.items = FaceDataHelper.buildStickers(resources, cameraViewModel.isSaving)
            stickerSelectUI()
            insAdapter.setListener { item ->
                onStickerSelected(item)
            }
            binding.recyclerViewIns.adapter = insAdapter
        }
        binding.recyclerViewIns.visibility = View.VISIBLE
    }

    /**
     * Level 1 waits 5 seconds and checks only if the overlay is still showing; onPause cancels the
     * wait. Level 2 checks at once. Both require the fragment to be visible.
     */
    private fun autoCheckPermission() {
        when (cameraViewModel.level) {
            1 -> {
                if (isVisible) {
                    autoPermissionJob?.cancel()
                    autoPermissionJob = lifecycleScope.launch {
                        delay(5_000)
                        if (binding.btnPermission.visibility == View.VISIBLE) {
                            checkPermissions("camera_limits_show", "camera_limits_click")
                        }
                    }
                }
            }

            2 -> {
                if (isVisible && binding.btnPermission.visibility == View.VISIBLE) {
                    checkPermissions("camera_limits_show", "camera_limits_click")
                }
            }
        }
    }

    /**
     * faceMesh and glSurfaceView must both be set, because they are force-unwrapped. The mesh's GL
     * context is passed so camera frames arrive as textures the mesh can use, and the GL view's
     * current size is the requested frame size.
     */
    private fun startCamera() {
        AppLogger.d(TAG, "startCamera")
        cameraInput?.start(
            requireActivity(),
            this,
            faceMesh!!.glContext,
            CameraFacing.FRONT.takeIf { lensFacing == CameraSelector.LENS_FACING_FRONT }
                ?: CameraFacing.BACK,
            glSurfaceView!!.width,
            glSurfaceView!!.height
        )
        binding.previewDisplayLayout.visibility = View.VISIBLE
        binding.imgFlip.isEnabled = true
    }

    /**
     * Needs a laid-out, attached previewView for its size and display rotation, and throws if the
     * provider is not ready. unbindAll runs first, so a lens switch replaces the old use cases
     * instead of adding to them. Binding errors are printed and leave the camera unbound.
     */
    private fun bindCameraUseCases() {
        AppLogger.d(TAG, "bindCameraUseCases")
        val screenAspectRatio =
            calculateAspectRatio(binding.previewView.width, binding.previewView.height)
        val rotation = binding.previewView.display.rotation
        val cameraProvider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        preview =
            Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation)
                .build()
        imageCapture =
            ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()
        cameraProvider.unbindAll()

        try {
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * The function field is set only when it is non-empty, so null or "" leaves it out of the
     * event.
     */
    private fun logEvent(action: String, function: String? = null) {
        val event = Analytics.buildEvent(action)
        if (!function.isNullOrEmpty()) {
            event.setFunction(function)
        }
        Analytics.report(event)
    }

    /**
     * Removes the setup runnable if it has not run yet and cancels it if it has, so a preview
     * cannot bind after this returns. Then CameraX is unbound.
     */
    private fun stopCameraPreview() {
        binding.previewView.removeCallbacks(stickerPreviewRunnable)
        stickerPreviewJob?.cancel()
        cameraProvider?.unbindAll()
        binding.previewView.visibility = View.INVISIBLE
    }

    /**
     * Applies a function requested by another screen. Only 3 and 5 are handled; the value is reset
     * before switching so it acts once.
     */
    private fun restoreStickerFunction() {
        when (pendingFuncType) {
            3 -> {
                pendingFuncType = -1
                switchFunction(3)
            }

            5 -> {
                pendingFuncType = -1
                switchFunction(5)
            }
        }
    }

    /**
     * Always updates the shared face function. While the pipeline does not exist the renderers are
     * null and only that value changes; the next build picks its drawables from the style. The "no
     * sticker" model turns both renderers off, and any other item turns them on and swaps in its
     * bitmaps.
     */
    private fun onStickerSelected(item: InsData) {
        currentFaceFunction = item.faceFunction
        if (item.modelImgResId == R.drawable.model_sticker_no) {
            primaryStickerRenderer?.isEnabled = false
            secondaryStickerRenderer?.isEnabled = false
        } else {
            secondaryStickerRenderer?.isEnabled = true
            primaryStickerRenderer?.isEnabled = true
            primaryStickerRenderer?.setBitmap(item.sticker)
            secondaryStickerRenderer?.setBitmap(item.sticker2)
        }
    }

    private fun handleExitPress() {
        val time = System.currentTimeMillis()
        // Taps are compared with a shared timestamp and a 2000ms window. For example, taps 1500ms
        // apart finish the activity, while a second tap after 2500ms only shows the toast again.
        if (time - ExitTimeRecord.lastBackTapTime > 2000L) {
            Toast.makeText(context, R.string.click_again_exit, Toast.LENGTH_SHORT).show()
            ExitTimeRecord.lastBackTapTime = System.currentTimeMillis()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Only closes the camera side of the sticker pipeline; faceMesh and the GL view stay for
     * startStickerCamera.
     */
    private fun releaseCameraInput() {
        glSurfaceView?.visibility = View.GONE
        cameraInput?.setNewFrameListener(null)
        cameraInput?.close()
        cameraInput = null
    }

    private fun checkInterAd() {
        AppLogger.d(TAG, "checkInterAd _home=$homeFlag ; _return=$returnFlag")
        // homeFlag takes priority over returnFlag, and each flag is cleared when it is used. Only
        // the home case shows an ad. Returning skips the rate prompt, and the default case checks
        // both permissions and the rate prompt.
        when {
            homeFlag -> {
                homeFlag = false
                ContentAdLoader.setChannel("2")
                showOverlayDialog()
                showInterAd("inter_home")
            }

            returnFlag -> {
                returnFlag = false
                ContentAdLoader.setChannel("2")
                checkSubPermission()
            }

            else -> {
                checkSubPermission()
                checkToRate()
            }
        }
    }

    private fun stickerSelectUI() {
        // Only type-9 face functions carry a numeric position in their style. For example, with 11
        // items, style "12" selects position 10. A negative value selects 0 without scrolling. A
        // non-numeric style throws, the exception is caught, and the selection is left unchanged.
        if (currentFaceFunction.type == 9) {
            val style = currentFaceFunction.style
            if (style != null) {
                try {
                    val position = style.toInt()
                    if (position < 0) {
                        insAdapter.selectedPosition = 0
                    } else if (position >= insAdapter.itemCount) {
                        insAdapter.selectedPosition = insAdapter.itemCount - 1
                        binding.recyclerViewIns.scrollToPosition(insAdapter.itemCount - 1)
                    } else {
                        insAdapter.selectedPosition = position
                        binding.recyclerViewIns.scrollToPosition(position)
                    }
                    AppLogger.d(TAG, "stickerSelectUI position=$position")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns true only when both camera and storage are held; in that case the denial flags are
     * cleared and the overlay is hidden. If a needed permission has a recorded denial, the overlay
     * is shown; otherwise a request starts.
     */
    private fun checkPermissions(showAction: String, clickAction: String): Boolean {
        AppLogger.d(TAG, "checkPermissions")
        if (PermissionsFragment.hasPermissions(requireContext(), PERMISSIONS_CAMERA)) {
            var granted = false
            if (PermissionsFragment.hasPermissions(requireContext(), PERMISSIONS_STORAGE)) {
                PreferenceUtils.putBoolean("CAMERA_PERMISSION_DENIAL_FLAG", false)
                PreferenceUtils.putBoolean("STORAGE_PERMISSION_DENIAL_FLAG", false)
                hideNoPermissionUI()
                granted = true
            } else if (PreferenceUtils.getBoolean("STORAGE_PERMISSION_DENIAL_FLAG", false)) {
                showNoPermissionUI()
            } else {
                requestPermissions(showAction, clickAction)
            }
            return granted
        }
        if (PreferenceUtils.getBoolean("CAMERA_PERMISSION_DENIAL_FLAG", false)) {
            showNoPermissionUI()
        } else {
            requestPermissions(showAction, clickAction)
        }
        return false
    }

    /**
     * Runs only after releaseCameraInput has cleared the input. The existing mesh and GL view are
     * reused, and startCamera is posted so it runs after the GL view is visible and laid out.
     */
    private fun startStickerCamera() {
        AppLogger.d(TAG, "stickerStart cameraInput=$cameraInput")
        if (cameraInput == null) {
            cameraInput = CameraInput(requireActivity())
            cameraInput!!.setNewFrameListener { textureFrame -> faceMesh!!.send(textureFrame) }
            glSurfaceView?.post {
                startCamera()
            }
            glSurfaceView?.visibility = View.VISIBLE
        }
    }
}
