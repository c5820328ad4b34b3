/*
 * Shows a processing screen for a chosen photo and runs one face task on it. It then routes the
 * result through a subscription gate and an interstitial-ad gate before opening a result screen.
 * onViewCreated picks the path from the navigation args and from ImageProcessingViewModel state.
 * Face-swap results come back through onAiSucceed or onAnimalSucceed. Sticker results come from a
 * MediaPipe Face Mesh pipeline that renders onto a GL view. The view model flags saved,
 * previewShown and flipped, together with selectedIndex and faceSwapResult, survive view
 * recreation. Returning from the subscribe screen therefore resumes at the gate already reached
 * instead of repeating work.
 */
package com.elrovik.face.ui.camera

import com.elrovik.face.data.db.QDatabase as AppDatabase
import app.ads.loader.ContentAdLoader
import app.ads.loader.DefaultAdLoader
import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.AnimalStyle
import com.elrovik.face.ui.FaceMorphingInfo
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.ImageUtils
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import com.google.gson.Gson
import com.google.mediapipe.solutioncore.ResultGlRenderer
import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshResult
import com.lib.mesh.ImageGlSurfaceView
import app.databinding.ImageProcessingBinding
import app.facemesh.CompositeFaceMeshRenderer
import app.facemesh.FaceMeshBitmapRenderer
import app.facemesh.FaceMeshOverlayRenderer
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SafeClickListener
import com.elrovik.face.ui.camera.detectFaceGender as faceGenderTask
import com.elrovik.face.ui.camera.detectFaceExpression as faceExpressionTask
import com.elrovik.face.ui.camera.detectFaceCartoon as faceCartoonTask
import com.elrovik.face.ui.camera.upLoadFileBody as uploadFileTask
import org.libpag.PAGFile

class ImageProcessingFragment : BackPressFragment() {
    /**
     * Scoped to the fragment, not its view, so the result and gate flags outlive onDestroyView and
     * are read again in onViewCreated.
     */
    private val viewModel: ImageProcessingViewModel by viewModels()
    val args: ImageProcessingFragmentArgs by navArgs()
    private lateinit var binding: ImageProcessingBinding
    private lateinit var pagFile: PAGFile
    /**
     * Runs the 3-second fallback that reports sticker success when inputSource is not 1; cancelled
     * in onDestroyView.
     */
    private var delayJob: Job? = null
    /**
     * Delays showing the back button by 20 s when it starts hidden; cancelled in onDestroyView
     * before the binding can outlive the view.
     */
    private var hideJob: Job? = null
    private var faceMesh: FaceMesh? = null
    private var glView: ImageGlSurfaceView<FaceMeshResult>? = null
    private var stickerRenderer: FaceMeshBitmapRenderer? = null
    private var animalRenderer: FaceMeshOverlayRenderer? = null
    /**
     * Holds the GL-rendered frame with stickers drawn on it; takePhotoWithSticker saves it and
     * onDestroyView recycles it.
     */
    private var photoBitmap: Bitmap? = null
    /**
     * Only one pipeline setup coroutine may run: setupStaticImagePipeline cancels the previous one
     * and releasePipeline cancels the current one.
     */
    private var pipelineJob: Job? = null

    private fun setupStaticImagePipeline() {
        // Cancelling first stops an earlier setup from installing a second FaceMesh and GL view
        // into the preview container.
        pipelineJob?.cancel()
        pipelineJob = lifecycleScope.launch(Dispatchers.Main) {
            // Initialize MediaPipe Face Mesh solution.
            faceMesh = buildFaceMeshUnlessCancelled { createStaticFaceMesh() } ?: return@launch
            // Create the GL view that renders the stickers.
            glView = ImageGlSurfaceView(requireContext(), faceMesh!!.glContext, faceMesh!!.glMajorVersion)
            // Each rendered frame (photo plus stickers) is kept in both the view model and
            // photoBitmap, then saved at once; this listener is the only way the static-image path
            // reaches takePhotoWithSticker.
            glView?.setResultFrameListener { result ->
                viewModel.bitmap = result
                photoBitmap = result
                takePhotoWithSticker()
            }

            // Determine the sticker asset from the current selection.
            val stickerResId = args.stickerId.takeIf { it != -1 } ?: R.drawable.sticker_no
            // Each base sticker has a paired overlay asset, for example sticker_3 gives
            // sticker_2_3. Any id outside sticker_1..sticker_10, including sticker_no, gets
            // sticker_no as overlay.
            val overlayStickerResId: Int = when(stickerResId) {
                R.drawable.sticker_1 -> {
                    R.drawable.sticker_2_1
                }

                R.drawable.sticker_2 -> {
                    R.drawable.sticker_2_2
                }

                R.drawable.sticker_3 -> {
                    R.drawable.sticker_2_3
                }

                R.drawable.sticker_4 -> {
                    R.drawable.sticker_2_4
                }

                R.drawable.sticker_5 -> {
                    R.drawable.sticker_2_5
                }

                R.drawable.sticker_6 -> {
                    R.drawable.sticker_2_6
                }

                R.drawable.sticker_7 -> {
                    R.drawable.sticker_2_7
                }

                R.drawable.sticker_8 -> {
                    R.drawable.sticker_2_8
                }

                R.drawable.sticker_9 -> {
                    R.drawable.sticker_2_9
                }

                R.drawable.sticker_10 -> {
                    R.drawable.sticker_2_10
                }

                else -> {
                    R.drawable.sticker_no
                }
            }
            // Create the renderers for both sticker layers.
            stickerRenderer = FaceMeshBitmapRenderer(
                BitmapFactory.decodeResource(resources, stickerResId)
            )
            animalRenderer = FaceMeshOverlayRenderer(
                BitmapFactory.decodeResource(resources, overlayStickerResId)
            )
            // Enable drawing only when a sticker is actually selected.
            if (stickerResId != R.drawable.sticker_no) {
                // Both layers are switched together, so a real selection always draws the base and
                // its paired overlay.
                stickerRenderer?.enabled = true
                animalRenderer?.enabled = true
            }
            faceMesh?.setErrorListener { message, _ ->
                AppLogger.error(TAG, "MediaPipe Face Mesh error:$message")
            }
            // Every mesh result is handed to the GL view with the flag set and a redraw is
            // requested. That redraw produces the frame passed to the result frame listener above.
            faceMesh?.setResultListener { faceMeshResult ->
                glView?.setRenderData(faceMeshResult, true)
                glView?.requestRender()
            }
            // The composite receives the base sticker renderer first and the overlay renderer
            // second, so both draw on every frame.
            val renderList: MutableList<ResultGlRenderer<FaceMeshResult>> = mutableListOf()
            renderList.add(stickerRenderer!!)
            renderList.add(animalRenderer!!)
            val renderer = CompositeFaceMeshRenderer(renderList)
            glView?.setSolutionResultRenderer(renderer)
            // The frame is sent only after all listeners and renderers are installed, so the first
            // detection result has somewhere to go. Posting to the view queue also lets it run
            // after the view is added below and binding.img has been measured for scaling.
            glView?.post { sendFrameToMesh() }
            // Show the GL view in the preview container.
            binding.previewDisplayLayout.removeAllViewsInLayout()
            binding.previewDisplayLayout.visibility = View.VISIBLE
            binding.previewDisplayLayout.addView(glView)
            glView?.visibility = View.VISIBLE
            binding.previewDisplayLayout.requestLayout()
        }
    }

    /**
     * Called from onDestroyView. FaceMesh is closed and nulled so a later setup builds a fresh
     * one, and a pending setup coroutine is cancelled first.
     */
    private fun releasePipeline() {
        pipelineJob?.cancel()
        glView?.visibility = View.GONE
        if (faceMesh != null) {
            faceMesh?.close()
            faceMesh = null
        }
    }

    private fun loadBannerAd() {
        DefaultAdLoader.loadAd((this.context as Activity?)!!, binding.adBanner, FragmentAdBehavior())
    }

    /**
     * Runs onClose at most once per view model. viewModel.flipped is set by whichever fires first,
     * the ad's close callback or a load result of -1000, so the second path does nothing.
     */
    private fun showInterstitialAd(onClose: (Boolean) -> Unit) {
        AppLogger.info(TAG, "showInterAd adCloseFlag=" + viewModel.flipped)
        ContentAdLoader.setChannel("1")
        ContentAdLoader.loadAd(
            requireActivity(),
            binding.adInter,
            object : AdBehavior.AdBehaviorAdapter() {
                override fun onClosed(result: Int) {
                    // Guards against both the close callback and the load result navigating.
                    if (!viewModel.flipped) {
                        viewModel.flipped = true
                        onClose(true)
                    }
                }
            },
            adName = "inter_inload"
        ) { result ->
            if (result == -1000 && !viewModel.flipped) {
                // Same one-shot rule as onClosed.
                viewModel.flipped = true
                onClose(true)
            }
        }
    }

    /**
     * Sends a processing_show event. type maps to tab as 1→"1", 6→"6", 9→"7", and any other type
     * gives an empty tab. position records where the photo came from.
     */
    private fun reportStatistics(type: Int) {
        var newPosition = "1"
        val tab = when (type) {
            1 -> "1"
            6 -> "6"
            9 -> "7"
            else -> ""
        }
        // The camera flag is consumed here and reset, so only the first report after a camera
        // capture keeps position "1" and marks the view model.
        if (FeatureFlags.fromCamera) {
            viewModel.fromCamera = true
            FeatureFlags.fromCamera = false
        } else if (args.func == 5) {
            // Sticker flow (func 5) uses the shared altPosition value.
            newPosition = altPosition
        } else {
            // Example: a picked file named model_01.jpg gives position "2". A user photo, or a uri
            // whose path cannot be resolved, gives "3".
            val path = CommonUtil.getPathFromUri(requireContext().contentResolver, args.fileUri)
            val fileName = if (path != null) CommonUtil.getFileName(path) else null
            // Photos picked from the bundled samples are named "model_..."
            newPosition = if (fileName != null && fileName.contains("model_")) "2" else "3"
        }
        // Writes the shared companion value, so other readers of position see the last report from
        // any instance.
        position = newPosition
        AppLogger.info(TAG, "statistics ; position = $position ; tab=$tab")
        Analytics.report(
            AnalyticsEvent(
                eventName = "processing_show",
                position = position,
                tab = tab
            )
        )
    }

    /**
     * These three wrappers start the top-level task of the same name in lifecycleScope, so each
     * task is cancelled when the fragment is destroyed.
     */
    private fun detectFaceGender(photoUrl: String) {
        lifecycleScope.launch {
            faceGenderTask(photoUrl)
        }
    }

    private fun detectFaceExpression(photoUrl: String) {
        lifecycleScope.launch {
            faceExpressionTask(photoUrl)
        }
    }

    private fun detectFaceCartoon(photoUrl: String) {
        lifecycleScope.launch {
            faceCartoonTask(photoUrl)
        }
    }

    /**
     * With a graphics style the style-based swap runs and its result goes to AiSucceedCollector
     * (the AI branch). Otherwise the pet table decides the model, and AnimalSucceedCollector
     * handles the result. Any exception while collecting, including database errors, ends in
     * onFaceChangeFailed.
     */
    private fun detectFaceAnimal(photoUrl: String) {
        lifecycleScope.launch {
            if (args.graphicsStyle != null) {
                try {
                    Repository.swapAnimal2(photoUrl, args.graphicsStyle!!.style)
                        .flowOn(Dispatchers.IO)
                        .collect(AiSucceedCollector(this@ImageProcessingFragment))
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFaceChangeFailed()
                }
            } else {
                try {
                    val pets = withContext(Dispatchers.IO) {
                        // 在子线程中执行耗时操作
                        AppDatabase.getInstance().petDao().getAllPets()
                    }
                    // An empty pet table sends model id 1001. Otherwise null is passed and the
                    // repository chooses.
                    val modelId = if (pets.isEmpty()) 1001 else null
                    Repository.swapAnimal(photoUrl, modelId)
                        .flowOn(Dispatchers.IO)
                        .collect(AnimalSucceedCollector(this@ImageProcessingFragment))
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFaceChangeFailed()
                }
            }
        }
    }

    private fun detectFaceAge(photoUrl: String) {
        lifecycleScope.launch {
            try {
                // A null style makes the !! throw, and a non-numeric style makes toInt throw. Both
                // happen inside the try, so they surface as onFaceChangeFailed rather than a
                // crash.
                Repository
                    .transformFaceWithAge(args.faceFunction.style!!.toInt(), photoUrl)
                    .flowOn(Dispatchers.IO)
                    .collect(FaceAgeCollector)
            } catch (e: Exception) {
                e.printStackTrace()
                onFaceChangeFailed()
            }
        }
    }

    /**
     * Routes by faceFunction.type: 3 gender, 2 age, 5 expression, 4 cartoon, 1 and 6 animal. Any
     * other type starts nothing. Public and guarded by isAdded, so a late call after detach is
     * ignored.
     */
    fun dispatchFaceTask(photoUrl: String) {
        if (!isAdded) return
        when (args.faceFunction.type) {
            3 -> detectFaceGender(photoUrl)
            2 -> detectFaceAge(photoUrl)
            5 -> detectFaceExpression(photoUrl)
            4 -> detectFaceCartoon(photoUrl)
            1, 6 -> detectFaceAnimal(photoUrl)
        }
    }

    private fun uploadFile(uri: Uri) {
        lifecycleScope.launch {
            uploadFileTask(uri)
        }
    }

    /**
     * Shows the network error and leaves the screen. It returns silently when the fragment is no
     * longer added, because requireContext would throw.
     */
    fun onFaceChangeFailed() {
        if (!isAdded) return
        AppLogger.info(TAG, "faceChangeFailed")
        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show()
        lifecycleScope.launch(Dispatchers.Main) { findNavController().navigateUp() }
    }

    /* AI Change */

    fun onAiSucceed(faceSwapResult: FaceSwapResult) {
        // The result and selectedIndex 2 are stored before the isAdded check. A result that
        // arrives while detached is then resumed by onViewCreated through the AI branch.
        AppLogger.info(TAG, "aiSucceed FaceSwapResult = $faceSwapResult")
        viewModel.faceSwapResult = faceSwapResult
        viewModel.selectedIndex = 2
        if (!isAdded) return
        checkSubscriptionAi(faceSwapResult)
    }

    private fun navigateToAiResult(faceSwapResult: FaceSwapResult) {
        AppLogger.info(TAG, "aiToResult")
        if (!isAdded) return
        viewModel.clearResult()
        val cartoonStyle = AnimalStyle.fromStyle(faceSwapResult.animal)
        val graphicsStyle = GraphicsStyle.findByDes(faceSwapResult.animal)
        val action = CameraResultDirections.actionToResultAnimalFragment(
            resultPath = faceSwapResult.url,
            styleId = cartoonStyle.styleId,
            rankType = cartoonStyle.styleName,
            faceFunc = args.faceFunction,
            graphicsStyle = graphicsStyle
        )
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigate(action)
        }
    }

    /**
     * Runs at most once per view model because saved is set first. Non-subscribers see the
     * subscribe screen while the stored count is 0 or 1, for example 0→1 then 1→2. From a count of
     * 2 the interstitial gate is used instead. The subscribe navigation leaves previewShown false,
     * so onViewCreated later continues with checkAdForAi.
     */
    private fun checkSubscriptionAi(faceSwapResult: FaceSwapResult) {
        AppLogger.info(TAG, "checkSubAi subFlag = " + viewModel.saved)
        if (viewModel.saved) return
        viewModel.saved = true
        if (BillingManager.isSubscribed()) {
            navigateToAiResult(faceSwapResult)
        } else {
            val finishCount = SpUtils.getInt("ANIMAL_AND_AI_FINISH_COUNT", 0)
            if (finishCount <= 1) {
                SpUtils.putInt("ANIMAL_AND_AI_FINISH_COUNT", finishCount + 1)
                (requireActivity() as MainActivity).navigateTo(
                    R.id.action_to_subscribeFragment,
                    false,
                    "analysis"
                )
            } else {
                checkAdForAi(faceSwapResult)
            }
        }
    }

    /**
     * previewShown makes the ad shown once. The result screen opens only from the ad's one-shot
     * close handler.
     */
    private fun checkAdForAi(faceSwapResult: FaceSwapResult) {
        AppLogger.info(TAG, "checkAdAi adFlag = " + viewModel.previewShown)
        if (viewModel.previewShown) return
        viewModel.previewShown = true
        showInterstitialAd { navigateToAiResult(faceSwapResult) }
    }

    /* Animal Change */

    fun onAnimalSucceed(faceSwapResult: FaceSwapResult) {
        // Uses selectedIndex 1. Any non-2 index with a stored result is resumed through the animal
        // branch in onViewCreated.
        AppLogger.info(TAG, "animalSucceed FaceSwapResult = $faceSwapResult")
        viewModel.faceSwapResult = faceSwapResult
        viewModel.selectedIndex = 1
        if (!isAdded) return
        checkSubscriptionAnimal(faceSwapResult)
    }

    private fun navigateToAnimalResult(faceSwapResult: FaceSwapResult) {
        AppLogger.info(TAG, "animalToResult")
        if (!isAdded) return
        viewModel.clearResult()
        // The animal name used to pick the style comes from the JSON string inside the result, not
        // from faceSwapResult.animal as in the AI branch. The graphics style is passed through
        // unchanged from the args.
        val bean = Gson().fromJson(faceSwapResult.faceMorphingInfoStr,
            FaceMorphingInfo::class.java)
        val cartoonStyle = AnimalStyle.fromStyle(bean.animalName)
        val action = CameraResultDirections.actionToResultAnimalFragment(
            resultPath = faceSwapResult.url,
            styleId = cartoonStyle.styleId,
            rankType = cartoonStyle.styleName,
            faceFunc = args.faceFunction,
            graphicsStyle = args.graphicsStyle
        )
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigate(action)
        }
    }

    /**
     * Same gate and shared counter key as the AI flow, so AI, animal and sticker completions
     * together use up the two subscribe-screen showings.
     */
    private fun checkSubscriptionAnimal(faceSwapResult: FaceSwapResult) {
        AppLogger.info(TAG, "checkSubAnimal subFlag = " + viewModel.saved)
        if (viewModel.saved) return
        viewModel.saved = true
        if (BillingManager.isSubscribed()) {
            navigateToAnimalResult(faceSwapResult)
        } else {
            val finishCount = SpUtils.getInt("ANIMAL_AND_AI_FINISH_COUNT", 0)
            if (finishCount <= 1) {
                SpUtils.putInt("ANIMAL_AND_AI_FINISH_COUNT", finishCount + 1)
                (requireActivity() as MainActivity).navigateTo(
                    R.id.action_to_subscribeFragment,
                    false,
                    "analysis"
                )
            } else {
                checkAdForAnimal(faceSwapResult)
            }
        }
    }

    private fun checkAdForAnimal(faceSwapResult: FaceSwapResult) {
        AppLogger.info(TAG, "checkAdAnimal adFlag = " + viewModel.previewShown)
        if (viewModel.previewShown) return
        viewModel.previewShown = true
        showInterstitialAd { navigateToAnimalResult(faceSwapResult) }
    }

    /* Sticker */

    private fun takePhotoWithSticker() {
        // A null frame fails immediately. Otherwise the save runs on the IO dispatcher, and the
        // outcome is reported through StickerSaveCallback.
        AppLogger.info(TAG, "takePhotoWithSticker")
        if (photoBitmap == null) {
            onStickerFailed()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                ImageUtils.saveStickerPhoto(photoBitmap!!, StickerSaveCallback(this@ImageProcessingFragment))
            }
        }
    }

    /**
     * Each step that yields null (decode, scale, stream open, EXIF rotation) returns without
     * sending, and then no frame reaches the mesh listeners.
     */
    private fun sendFrameToMesh() {
        val bitmap: Bitmap = ImageUtils.loadBitmapFromUri(requireContext(),
            args.fileUri) ?: return
        val scaledBitmap: Bitmap = scaleBitmapToView(bitmap) ?: return
        // A second stream is opened from the same uri so the EXIF orientation can be read
        // separately from the decoded pixels.
        val inputStream: InputStream = ImageUtils.openUriInputStream(requireContext(),
            args.fileUri) ?: return
        // Correct the orientation from the EXIF data before detection.
        val rotatedBitmap: Bitmap = ImageUtils.rotateBitmapByExif(scaledBitmap, inputStream) ?: return
        faceMesh?.send(rotatedBitmap)
    }

    // Scales the bitmap to fit inside the preview image while keeping its aspect ratio.
    private fun scaleBitmapToView(bitmap: Bitmap): Bitmap? {
        // Example: a 4000x3000 photo (ratio 1.333) in a 1080x1440 view. The view ratio 0.75 is not
        // larger, so height becomes 1080/1.333 = 810, giving 1080x810. A wider view instead keeps
        // the height and shrinks the width.
        val ratio = bitmap.width.toDouble() / bitmap.height
        var width = binding.img.width
        var height = binding.img.height
        if (binding.img.width.toDouble() / binding.img.height > ratio) {
            width = (height * ratio).toInt()
        } else {
            height = (width / ratio).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }

    /**
     * selectedIndex 5 is recorded before the isAdded check so onViewCreated can resume the sticker
     * gates later.
     */
    fun onStickerSucceed() {
        AppLogger.info(TAG, "stickerSucceed")
        viewModel.selectedIndex = 5
        if (!isAdded) return
        checkSubscriptionSticker()
    }

    /**
     * Posted to the main dispatcher because it can be reached from the sticker save path, and both
     * the toast and navigation need the main thread.
     */
    fun onStickerFailed() {
        AppLogger.info(TAG, "stickerFailed")
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(requireContext(), R.string.face_sticker_failed, Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        }
    }

    /**
     * Same once-only gate as the AI flow. The subscribe screen is opened with the "ins" source,
     * and there is no result to carry.
     */
    private fun checkSubscriptionSticker() {
        AppLogger.info(TAG, "checkSubSticker subFlag = " + viewModel.saved)
        if (viewModel.saved) return
        viewModel.saved = true
        if (BillingManager.isSubscribed()) {
            navigateToStickerResult()
        } else {
            val finishCount = SpUtils.getInt("ANIMAL_AND_AI_FINISH_COUNT", 0)
            if (finishCount <= 1) {
                SpUtils.putInt("ANIMAL_AND_AI_FINISH_COUNT", finishCount + 1)
                (requireActivity() as MainActivity).navigateTo(
                    R.id.action_to_subscribeFragment,
                    false,
                    "ins"
                )
            } else {
                checkAdForSticker()
            }
        }
    }

    private fun checkAdForSticker() {
        AppLogger.info(TAG, "checkAdAi adFlag = " + viewModel.previewShown)
        if (viewModel.previewShown) return
        viewModel.previewShown = true
        showInterstitialAd { navigateToStickerResult() }
    }

    /**
     * The sticker result screen receives only the face function. The saved sticker photo is picked
     * up there by other code, not passed as an argument.
     */
    private fun navigateToStickerResult() {
        if (!isAdded) return
        val action = CameraResultDirections.actionToResultInsStickerFragment(
            faceFunc = args.faceFunction
        )
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigate(action)
        }
    }

    /**
     * Same handling as onFaceChangeFailed, logged separately so upload failures can be told apart.
     */
    fun onUpLoadFileFailed() {
        if (!isAdded) return
        AppLogger.info(TAG, "upLoadFileFailed")
        Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show()
        lifecycleScope.launch(Dispatchers.Main) { findNavController().navigateUp() }
    }

    /**
     * Empty: this fragment takes no action on back press. The on-screen way out is imgBack, which
     * may appear only after the 20-second delay.
     */
    override fun onBackPressed() {

    }

    /**
     * position and altPosition are shared by every instance and readable from outside.
     * reportStatistics overwrites position on each call.
     */
    companion object {
        private const val TAG = "ImageProcessingFragment"
        var position = "1"
        var altPosition = "2"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded at attach time so the composition exists before onViewCreated assigns it to the
        // view.
        pagFile = PAGFile.Load(context.assets, "analyse_loading.pag")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageProcessingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * releasePipeline closes FaceMesh and removes GL use before the view goes away. The pending
     * jobs are cancelled so neither touches the released binding.
     */
    override fun onDestroyView() {
        releasePipeline()
        hideJob?.cancel()
        super.onDestroyView()
        delayJob?.cancel()
        photoBitmap?.recycle()
    }

    /**
     * The loading animation only runs while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        if (binding.pagImageView.isPlaying) {
            binding.pagImageView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!binding.pagImageView.isPlaying) {
            binding.pagImageView.play()
        }
    }

    /**
     * The order of checks decides whether work starts or an earlier result resumes. Sticker mode
     * is func 5: a stored selectedIndex 5 resumes the gates, otherwise the sticker is produced.
     * For other modes a stored index and result resume the AI (2) or animal branch. Only when
     * nothing is stored does the face task start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.img.setImageURI(args.fileUri)
        binding.pagImageView.setComposition(pagFile)
        binding.pagImageView.setRepeatCount(-1)
        binding.tv.text = getString(R.string.img_processing)
        if (args.func == 5) {
            if (viewModel.selectedIndex != null && viewModel.selectedIndex == 5) {
                if (viewModel.bitmap != null) {
                    // Only when a rendered frame exists and its file was saved is the stickered
                    // photo shown in place of the original.
                    val stickerPhotoFile = ImageUtils.getStickerPhotoFile()
                    if (stickerPhotoFile.exists()) {
                        val imageView = binding.img
                        Coil.imageLoader(imageView.context).enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(stickerPhotoFile)
                                .target(imageView)
                                .build()
                        )
                    }
                }
                // Resumes at the first gate not yet passed: subscription, then ad, then straight
                // to the result.
                if (!viewModel.saved) {
                    checkSubscriptionSticker()
                } else if (!viewModel.previewShown) {
                    checkAdForSticker()
                } else {
                    navigateToStickerResult()
                }
            } else {
                reportStatistics(9)
                // inputSource 1 renders stickers on the still photo. Any other source waits 3
                // seconds and reports success without rendering here.
                if (args.inputSource == 1) {
                    setupStaticImagePipeline()
                } else {
                    delayJob = lifecycleScope.launch {
                        delay(3000)
                        onStickerSucceed()
                    }
                }
            }
        } else if (viewModel.selectedIndex != null && viewModel.faceSwapResult != null) {
            // selectedIndex 2 marks an AI result. Any other stored value takes the animal branch.
            if (viewModel.selectedIndex == 2) {
                if (!viewModel.saved) {
                    checkSubscriptionAi(viewModel.faceSwapResult!!)
                } else if (!viewModel.previewShown) {
                    checkAdForAi(viewModel.faceSwapResult!!)
                } else {
                    navigateToAiResult(viewModel.faceSwapResult!!)
                }
            } else {
                if (!viewModel.saved) {
                    checkSubscriptionAnimal(viewModel.faceSwapResult!!)
                } else if (!viewModel.previewShown) {
                    checkAdForAnimal(viewModel.faceSwapResult!!)
                } else {
                    navigateToAnimalResult(viewModel.faceSwapResult!!)
                }
            }
        } else {
            // Without a remote image url the local uri is uploaded first. Otherwise the face task
            // starts directly on the given url.
            if (args.imgUrl == null) {
                uploadFile(args.fileUri)
            } else {
                dispatchFaceTask(args.imgUrl!!)
            }
            // Reported with the face function type, so types 2 to 5 go out with an empty tab.
            reportStatistics(args.faceFunction.type)
        }
        loadBannerAd()
        binding.imgBack.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                findNavController().navigateUp()
            }
        })
        // A back button hidden by the layout becomes visible after 20 seconds, so the screen is
        // never left without a way out.
        if (binding.imgBack.visibility != View.VISIBLE) {
            hideJob = lifecycleScope.launch {
                delay(20000)
                binding.imgBack.visibility = View.VISIBLE
            }
        }
    }
}
