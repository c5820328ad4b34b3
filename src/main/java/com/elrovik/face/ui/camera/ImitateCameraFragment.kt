/*
 * Shows a demo camera screen that passes a preset photo on to image processing, either when the
 * user taps or after a five-second delay. The "function" argument, stored in
 * handleImgViewModel.step in onCreate, picks the path. Step 5 cycles a highlight over three
 * sticker thumbnails once a second, and a pick decodes a matching demo photo for
 * ImageUtils.saveStickerPhoto. Other steps load a default model file, send it to
 * handleImgViewModel.detectFace and collect imgHandleFlow. When FeatureFlags.active is set, a dim
 * overlay and an interstitial ad come first, and the auto start waits for the ad callbacks.
 * toImageProcessingFragment is the common exit, and the companion fields are static state shared
 * by every instance.
 */
package com.elrovik.face.ui.camera

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.ImitateCameraBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.InsData
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.MainActivityViewModel
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.dialog.LoadingDialog
import com.elrovik.face.ui.dialog.PagLoadingOverlay
import com.elrovik.face.ui.dialog.ViewStubLoadingHelper
import com.elrovik.face.ui.selected.SelectedFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.ImageUtils
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.utils.dp2px
import com.animalface.filter.R
import analytics.Analytics
import analytics.AnalyticsEvent
import app.ads.loader.ContentAdLoader
import listener.SafeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import java.io.File
import java.util.Timer
import java.util.TimerTask

class ImitateCameraFragment : BackPressFragment() {

    /**
     * These fields belong to the class, not the instance, so they outlive each fragment; mode is
     * sent as a string in every analytics event here and is set to 4 when FeatureFlags.active, and
     * initArguments sets demoFlag.
     */
    companion object {
        var mode = 1
        var demoFlag = false
        var stickerFlag = 0
    }

    private val TAG = "ImitateCameraFragment"

    private lateinit var binding: ImitateCameraBinding
    /**
     * Created in onViewCreated and hidden by onBackPressed when it is visible.
     */
    lateinit var faceDetectErrorController: FaceDetectErrorTip
    /**
     * Built lazily by showBlackDialog and then reused; startAutoStartIfNeeded and onDestroyView
     * hide it.
     */
    private var blackDialog:PagLoadingOverlay?=null

    /**
     * The pending delayed start; every tap, sticker pick and back click cancels it, so the timer
     * cannot start a second hand-off after a manual one.
     */
    private var autoStartJob: Job?=null
    /**
     * Collection of imgHandleFlow, started only on non-sticker steps and cancelled in
     * onDestroyView.
     */
    private var flowJob:Job?=null

    /**
     * Set only on non-sticker steps; its name supplies styleId and it is the image handed to
     * handleUri.
     */
    private var photoFile: File? = null
    /**
     * Holds the faceSwapping and autoStartTriggered guards; being a fragment-scoped ViewModel,
     * they survive configuration changes, so the ad is requested and the auto start runs once.
     */
    private val imitateViewModel:CameraStateViewModel by viewModels()
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * step and lastStep are filled from the arguments in onCreate before any view code reads them.
     */
    val handleImgViewModel:HandleImgViewModel by viewModels()
    private lateinit var loadingLayoutController: ViewStubLoadingHelper


    /**
     * Stays "-1" until onCreate: "3" on the sticker step, otherwise parsed from the model file
     * name, e.g. "model_12.jpg" splits on "_" to "12.jpg" and then on "." to "12".
     */
    private var styleId = "-1"

    /**
     * Loaded in onViewCreated and shared by both paths; updateStickerChooseUI reassigns it to
     * pagView on every highlight.
     */
    private lateinit var pagFile: PAGFile

    /** 📂 资源定义 */
    private var sticker6Model: InsData? = null
    /**
     * These three are filled only by loadStickerResources on step 5, and the non-null assertions
     * in setupStickerViews and toImageProcessingFragment rely on that.
     */
    private var sticker9Model: InsData? = null
    private var sticker3Model: InsData? = null

    /** 🖼️ 贴图逻辑 */
    private var stickerTimer: Timer? = null
    /**
     * Keeps only the most recent main-thread job launched by a timer tick.
     */
    private var stickerJob: Job? = null
    /**
     * Index 0 to 2 of the sticker; each timer tick highlights this index and then advances it, so
     * between ticks it names the next sticker, not the one on screen.
     */
    var stickerPosition = 0

    private var progressDialog: LoadingDialog? = null

    /**
     * After 5000 ms it logs button_type "3" and acts as if the user had chosen; a null file on a
     * non-sticker step ends with the log only.
     */
    private fun autoStart(file: File?) {
        autoStartJob = lifecycleScope.launch {
            delay(5000)
            Analytics.track(
                AnalyticsEvent(
                    styleId,
                    mode.toString(),
                    "novice_camera_click",
                    button_type = "3"
                )
            )
            if(handleImgViewModel.step == 5){
                // Steps back one to reach the sticker now highlighted, e.g. if a tick showed 2 and
                // advanced to 0, then 0 - 1 = -1 wraps to 2.
                handleSticker(if ((stickerPosition - 1) == -1) 2 else stickerPosition - 1)
            }else{
                if (file != null){
                    handleUri(file.toUri())
                }
            }
        }
    }

    /** 🔁 加载贴图资源 */
    private fun loadStickerResources() {
        // Decodes six bitmaps on the calling thread, which is the main thread when called from
        // onCreate; each FaceFunction here is what toImageProcessingFragment passes on for that
        // thumbnail.
        sticker6Model = InsData(
            true,
            R.drawable.model_sticker_6,
            R.drawable.sticker_6,
            BitmapFactory.decodeResource(resources, R.drawable.sticker_6),
            R.drawable.sticker_2_6,
            BitmapFactory.decodeResource(resources, R.drawable.sticker_2_6),
            resources.getString(R.string.sticker_text_6),
            FaceFunction(9, "6")
        )

        sticker9Model = InsData(
            true,
            R.drawable.model_sticker_9,
            R.drawable.sticker_9,
            BitmapFactory.decodeResource(resources, R.drawable.sticker_9),
            R.drawable.sticker_2_9,
            BitmapFactory.decodeResource(resources, R.drawable.sticker_2_9),
            resources.getString(R.string.sticker_text_9),
            FaceFunction(9, "9")
        )

        sticker3Model = InsData(
            true,
            R.drawable.model_sticker_3,
            R.drawable.sticker_3,
            BitmapFactory.decodeResource(resources, R.drawable.sticker_3),
            R.drawable.sticker_2_3,
            BitmapFactory.decodeResource(resources, R.drawable.sticker_2_3),
            resources.getString(R.string.sticker_text_3),
            FaceFunction(9, "3")
        )
    }

    /**
     * Called only for steps 1 and 2; when no function or style was passed, or the function type is
     * -1, it marks demoFlag and rewrites the arguments Bundle in place. toImageProcessingFragment
     * later reads these replaced values. The new "function" int comes after onCreate has read the
     * step, so it does not change this instance's step.
     */
    private fun initArguments() {

        val function = requireArguments().getParcelable("faceFunction") as FaceFunction?
        val graphicsStyle = requireArguments().getSerializable("graphicsStyle") as GraphicsStyle?

        if((function == null && graphicsStyle == null) || function?.type == -1){
            demoFlag = true
            // The saved flag picks the auto function with its matching GraphicsStyle; without it,
            // a FaceFunction of type 1 is stored and no style is set.
            if (SpUtils.getBooleanWithDefault("DEMO_CAMERA_FLAG", false)) {
                requireArguments().putInt("function", 2)
                val autoFunction = FaceFunction(6, "auto")
                requireArguments().putParcelable("faceFunction", FaceFunction(6, "auto"))
                requireArguments().putSerializable("graphicsStyle", GraphicsStyle.findByDes(autoFunction.style!!))
            } else {
                requireArguments().putInt("function", 1)
                requireArguments().putParcelable("faceFunction", FaceFunction(1, ""))
            }
        }
    }

    /**
     * faceSwapping lets the ad load once per ViewModel lifetime; the channel is set before loadAd
     * and each outcome leads to startAutoStartIfNeeded.
     */
    private fun checkInterstitialAds() {
        AppLogger.d(TAG, "checkInterstitialAds adFlag=${imitateViewModel.faceSwapping}")
        if (!imitateViewModel.faceSwapping) {
            imitateViewModel.faceSwapping = true


            ContentAdLoader.setChannel("4")
            val requireActivity = requireActivity()

            ContentAdLoader.loadAd(
                requireActivity,
                binding.adInter,
                object : AdBehavior.AdBehaviorAdapter() {
                    override fun onClosed(reason: Int) {
                        // A closed ad, an ad that fails to show, or no ad moves on to the auto start.
                        startAutoStartIfNeeded()
                    }

                    override fun onImpressionFail() = startAutoStartIfNeeded()
                },
                adName = "inter_newbie"
            ) { errorCode ->
                // -1000 is reported when the ad does not show in time
                if (errorCode == -1000) {
                    startAutoStartIfNeeded()
                }
            }
        }
    }

    private fun startAutoStartIfNeeded() {
        // The close and show-failure callbacks and the -1000 error can all arrive, so this guard
        // runs the auto start only once.
        if (!imitateViewModel.autoStartTriggered) {
            imitateViewModel.autoStartTriggered = true
            // The overlay goes away before the five-second auto start begins, so the countdown
            // runs with the screen visible.
            hideBlackDialog()
            autoStart(photoFile)
        }
    }

    /**
     * Runs only on step 5, so loadingLayoutController is initialized only on this path;
     * handleSticker and stickerFailed depend on it.
     */
    private fun setupStickerViews() {

        loadingLayoutController = ViewStubLoadingHelper(binding.root)

        // Each thumbnail shows its model image with 11 dp corners; fgInsStyle1 to 3 are the tap
        // targets laid over them.
        binding.insStyle1.load(sticker6Model!!.modelImgResId) {
            transformations(RoundedCornersTransformation(dp2px(11f).toFloat()))
        }
        binding.insStyle2.load(sticker9Model!!.modelImgResId) {
            transformations(RoundedCornersTransformation(dp2px(11f).toFloat()))
        }
        binding.insStyle3.load(sticker3Model!!.modelImgResId) {
            transformations(RoundedCornersTransformation(dp2px(11f).toFloat()))
        }

        // The three listeners differ only in the index passed to handleSticker, which matches the
        // order used by updateStickerChooseUI and toImageProcessingFragment.
        binding.fgInsStyle1.setOnClickListener(object:SafeClickListener{
            override fun onSafeClick(view: View) {
                AppLogger.d(TAG, "fgInsStyle1 click")
                Analytics.track(
                    AnalyticsEvent(
                        styleId,
                        mode.toString(),
                        "novice_camera_click",
                        button_type = "1"
                    )
                )
                handleSticker(0)
            }
        })


        binding.fgInsStyle2.setOnClickListener(object:SafeClickListener{
            override fun onSafeClick(view: View) {
                AppLogger.d(TAG, "fgInsStyle2 click")
                Analytics.track(
                    AnalyticsEvent(
                        styleId,
                        mode.toString(),
                        "novice_camera_click",
                        button_type = "1"
                    )
                )
                handleSticker(1)
            }
        })

        binding.fgInsStyle3.setOnClickListener(object:SafeClickListener{
            override fun onSafeClick(view: View) {
                AppLogger.d(TAG, "fgInsStyle3 click")
                Analytics.track(
                    AnalyticsEvent(
                        styleId,
                        mode.toString(),
                        "novice_camera_click",
                        button_type = "1"
                    )
                )
                handleSticker(2)
            }
        })

        // Starts last, after the views and listeners exist, because its first tick runs with no
        // delay.
        startChooseStickerTimer()

    }

    /** ⏳ 启动贴图选择倒计时 */
    private fun startChooseStickerTimer() {
        // Cancelling first keeps a single timer running if this is called again.
        stickerTimer?.cancel()
        stickerTimer = Timer().apply {

            // TimerTask runs on the Timer's own thread, so each tick hops to Main before touching
            // views; it fires at once and then every 1000 ms.
            schedule(object : TimerTask() {
                override fun run() {
                    stickerJob = lifecycleScope.launch(Dispatchers.Main) {
                        // Highlights the current sticker, then moves on to the next one
                        updateStickerChooseUI()
                        stickerPosition = (stickerPosition + 1) % 3
                    }
                }
            }, 0, 1000)
        }
    }

    /** 🧾 贴图选择 UI 更新 */
    fun updateStickerChooseUI() {
        AppLogger.d(TAG, "updateStickerChooseUI stickerPosition=$stickerPosition")

        // Pausing before the layout change and reassigning the composition afterwards restarts the
        // animation at the new spot.
        binding.pagView.pause()
        ConstraintSet().apply {
            clone(binding.root)
            when (stickerPosition) {
                0 -> {
                    binding.fgInsStyle1.setBackgroundResource(R.drawable.fg_ins_item_select)
                    binding.fgInsStyle2.setBackgroundResource(0)
                    binding.fgInsStyle3.setBackgroundResource(0)
                    connect(binding.pagView.id, ConstraintSet.START, binding.insStyle1.id, ConstraintSet.START)
                    connect(binding.pagView.id, ConstraintSet.TOP, binding.insStyle1.id, ConstraintSet.TOP)
                    binding.img.setImageResource(R.drawable.demo_sticker_pho_1)
                }

                1 -> {
                    binding.fgInsStyle1.setBackgroundResource(0)
                    binding.fgInsStyle2.setBackgroundResource(R.drawable.fg_ins_item_select)
                    binding.fgInsStyle3.setBackgroundResource(0)
                    connect(binding.pagView.id, ConstraintSet.START, binding.insStyle2.id, ConstraintSet.START)
                    connect(binding.pagView.id, ConstraintSet.TOP, binding.insStyle2.id, ConstraintSet.TOP)
                    binding.img.setImageResource(R.drawable.demo_sticker_pho_2)
                }

                else -> {
                    binding.fgInsStyle1.setBackgroundResource(0)
                    binding.fgInsStyle2.setBackgroundResource(0)
                    binding.fgInsStyle3.setBackgroundResource(R.drawable.fg_ins_item_select)
                    connect(binding.pagView.id, ConstraintSet.START, binding.insStyle3.id, ConstraintSet.START)
                    connect(binding.pagView.id, ConstraintSet.TOP, binding.insStyle3.id, ConstraintSet.TOP)
                    binding.img.setImageResource(R.drawable.demo_sticker_pho_3)
                }
            }
            // Applying the cloned set changes only the two pagView constraints set in the branch;
            // all other constraints keep their cloned values.
            applyTo(binding.root)
        }
        binding.pagView.composition = pagFile
        binding.pagView.setRepeatCount(-1)
        binding.pagView.play()
    }

    /** 🎯 处理贴图逻辑 */
    private fun handleSticker(position: Int) {
        AppLogger.d(TAG, "handleSticker position=$position")
        autoStartJob?.cancel()
        stickerJob?.cancel()
        stickerTimer?.cancel()
        loadingLayoutController.show()
        stickerPosition = position
        updateStickerChooseUI()
        // Stopped once the chosen highlight is drawn, because updateStickerChooseUI starts
        // playback again.
        binding.pagView.pause()
        takePhotoWithSticker()
    }

    /** 📸 带贴图拍照 */
    private fun takePhotoWithSticker() {
        AppLogger.d(TAG, "takePhotoWithSticker")
        binding.fgInsStyle1.isEnabled = false
        binding.fgInsStyle2.isEnabled = false
        binding.fgInsStyle3.isEnabled = false
        lifecycleScope.launch(Dispatchers.Default) {
            val resId = when (stickerPosition) {
                0 -> R.drawable.demo_sticker_pho_1
                1 -> R.drawable.demo_sticker_pho_2
                else -> R.drawable.demo_sticker_pho_3
            }
            BitmapFactory.decodeResource(resources, resId).also { bitmap ->
                if (bitmap != null) {
                    // The callback receives the fragment; a null decode goes straight to
                    // stickerFailed, which turns the targets back on.
                    ImageUtils.saveStickerPhoto(bitmap, TakePhotoWithStickerCallback(this@ImitateCameraFragment))
                } else stickerFailed()
            }
        }
    }

    /** ❌ 贴图拍照失败 */
    fun stickerFailed() {
        AppLogger.d(TAG, "stickerFailed")
        lifecycleScope.launch(Dispatchers.Main) {
            binding.fgInsStyle1.isEnabled = true
            binding.fgInsStyle2.isEnabled = true
            binding.fgInsStyle3.isEnabled = true
            loadingLayoutController.hide()
        }
    }

    private fun hideBlackDialog(){
        blackDialog?.pauseAndHide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "function" defaults to 1 and "gender" to -1; both are read before any view exists,
        // because onViewCreated branches on step.
        handleImgViewModel.step = requireArguments().getInt("function", 1)
        handleImgViewModel.lastStep = requireArguments().getInt("gender", -1)

        if(handleImgViewModel.step == 5){
            loadStickerResources()
            styleId = "3"
        }else{
            // On non-sticker steps styleId comes from the model file name; if getDefaultModelFile
            // returns null, styleId stays "-1".
            photoFile = CommonUtil.getDefaultModelFile()
            photoFile?.let {
                styleId = it.name.split("_")[1].split(".")[0]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImitateCameraBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Stops the timers, jobs and animation and clears the pending-start flags in SelectedFragment
     * and CameraFragment; emitDemoVideo runs in the fragment's lifecycleScope, which outlives the
     * view.
     */
    override fun onDestroyView() {
        hideBlackDialog()
        stickerTimer?.cancel()
        stickerJob?.cancel()
        flowJob?.cancel()
        SelectedFragment.setPendingStart(false)
        CameraFragment.setPendingCameraStart(false)
        autoStartJob?.cancel()
        binding.pagView.stop()
        binding.pagView.freeCache()
        lifecycleScope.launch {
            mainViewModel.emitDemoVideo(false)
        }
        super.onDestroyView()
    }

    /**
     * Built only on the first call, so later calls show the same overlay again.
     */
    private fun showBlackDialog(){
        if(blackDialog==null){
            blackDialog = PagLoadingOverlay(binding.root)
                .setBackgroundColor(ContextCompat.getColor(requireContext() ,R.color.black_alpha_80))
                .setClickListener(object : SafeClickListener {})
        }
        blackDialog?.show()
    }

    /**
     * Any earlier dialog is dismissed before a new one is created, so repeated calls leave only
     * one on screen.
     */
    private fun showLoadingDialog(){
        lifecycleScope.launch(Dispatchers.Main) {
            progressDialog?.dismiss()
            progressDialog = LoadingDialog.Builder(requireContext()).create()
            progressDialog?.show()
        }
    }

    /**
     * Posts to Main so that it can be called from any thread.
     */
    fun dismissLoadingDialog(){
        lifecycleScope.launch(Dispatchers.Main) {
            progressDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On this path the auto start is not launched at the end of this method; it waits for the
        // ad callbacks in checkInterstitialAds.
        if (FeatureFlags.active) {
            mode = 4
            showBlackDialog()
            checkInterstitialAds()
        }
        // Step 3 and step 5 get their own titles, and step 5's is empty; every other step uses the
        // default title.
        binding.tvTitle.text = when (handleImgViewModel.step) {
            3 -> getString(R.string.imitate_camera_analyse_title)
            5 -> ""
            else -> getString(R.string.imitate_camera_title)
        }
        faceDetectErrorController = FaceDetectErrorTip(binding.root)
        // The back button has three branches. Inside the guide graph it goes home carrying the
        // current step. When FeatureFlags.active is set it clears that flag, selects home tab 1
        // and pops back to analyseFragment. Otherwise it marks whichever screen was pending start
        // as returned and navigates up.
        binding.imgBack.setOnClickListener(object:SafeClickListener{
            override fun onSafeClick(view: View) {
                autoStartJob?.cancel()
                Analytics.track(
                    AnalyticsEvent(
                        styleId,
                        mode.toString(),
                        "novice_camera_click",
                        button_type = "2"
                    )
                )
                val navController = findNavController()

                if (navController.currentDestination?.parent?.id == R.id.nav_graph_guide) {
                    CameraFragment.setPendingFuncType(handleImgViewModel.step)
                    CameraFragment.setHomeFlag(true)
                    navController.navigate(R.id.action_to_homeViewPagerNavGraph)
                } else if (FeatureFlags.active) {
                        CameraFragment.setPendingFuncType(3)
                        FeatureFlags.active = false
                        CameraFragment.setHomeFlag(true)
                        val navController = findNavController()
                        val backStackEntry = navController.currentBackStack.value
                        var analyseFragmentIndex = -1 // 用于存储 analyseFragment 的索引

                        // The break keeps the entry nearest the bottom of the stack when
                        // analyseFragment appears more than once.
                        for ((index, entry) in backStackEntry.withIndex()) {
                            if (entry.destination.id == R.id.analyseFragment) {
                                analyseFragmentIndex = index
                                break
                            }
                        }

                        val activity = requireActivity() as MainActivity

                        activity.findHomeFragment()?.setPosition(1, false)

                        // With no analyseFragment on the stack, nothing is popped and this screen
                        // stays, though the flags above are already changed.
                        if (analyseFragmentIndex >= 0) {
                            // 如果找到 analyseFragment 所在的索引
                            navController.popBackStack(backStackEntry[analyseFragmentIndex].destination.id, false)
                        }
                } else {
                    if (SelectedFragment.isPendingStart()) {
                        SelectedFragment.setPendingStart(false)
                        SelectedFragment.setReturnFlag(true)
                    } else {
                        if (CameraFragment.isPendingStart()) {
                            CameraFragment.setPendingCameraStart(false)
                            CameraFragment.setReturnFlag(true)
                        }
                    }
                    findNavController().navigateUp()
                }
            }
        })

        // Loaded before the branch because both the sticker path and the photo path play it.
        pagFile = PAGFile.Load(resources.assets, "demo_video_finger.pag")

        if (handleImgViewModel.step == 5) {
            binding.viewTake.visibility = View.GONE
            setupStickerViews()
        } else {
            // 初始化 PAGView
            binding.pagView.composition = pagFile
            binding.pagView.setRepeatCount(-1)
            binding.insStyle1.visibility = View.GONE
            binding.insStyle2.visibility = View.GONE
            binding.insStyle3.visibility = View.GONE
            binding.fgInsStyle1.visibility = View.GONE
            binding.fgInsStyle2.visibility = View.GONE
            binding.fgInsStyle3.visibility = View.GONE
            // The photo path shows the model file with 20 dp corners; a tap on the image and a tap
            // on viewTake do the same thing.
            binding.img.load(photoFile) {
                transformations(RoundedCornersTransformation(dp2px(20f).toFloat()))

            }
            binding.pagView.play()

            binding.viewTake.setOnClickListener(object:SafeClickListener{
                override fun onSafeClick(view: View) {
                    autoStartJob?.cancel()
                    Analytics.track(
                        AnalyticsEvent(
                            styleId,
                            mode.toString(),
                            "novice_camera_click",
                            button_type = "1"
                        )
                    )
                    photoFile?.also {
                        handleUri(it.toUri())
                    }
                }
            })

            binding.img.setOnClickListener(object:SafeClickListener{
                override fun onSafeClick(view: View) {
                    autoStartJob?.cancel()
                    Analytics.track(
                        AnalyticsEvent(
                            styleId,
                            mode.toString(),
                            "novice_camera_click",
                            button_type = "1"
                        )
                    )
                    photoFile?.also {
                        handleUri(it.toUri())
                    }
                }
            })
            // Runs before the flow is collected, so any rewritten arguments are in place before a
            // result can reach toImageProcessingFragment.
            if (handleImgViewModel.step == 1 || handleImgViewModel.step == 2) initArguments()
            // The collector receives the fragment; face-detection results from handleUri arrive
            // through this flow.
            flowJob = lifecycleScope.launch {
                handleImgViewModel.imgHandleFlow.collect(ImgHandleStateCollector(this@ImitateCameraFragment))
            }
        }
        Analytics.track(
            AnalyticsEvent(
                styleId,
                mode.toString(),
                "novice_camera_show"
            )
        )
        // Without the ad path, the five-second countdown starts as soon as the screen is shown.
        if(!FeatureFlags.active){
            autoStart(photoFile)
        }
    }

    /**
     * Step 5 needs no face detection and goes straight to image processing; other steps show the
     * loading dialog and wait for the detection result through imgHandleFlow.
     */
    private fun handleUri(uri: Uri){
        if(handleImgViewModel.step == 5){
            toImageProcessingFragment(uri, null)
        }else{
            showLoadingDialog()
            handleImgViewModel.detectFace(requireContext(), uri)
        }
    }

    /**
     * Public and run on Main. It picks the FaceFunction: the chosen sticker's on step 5, otherwise
     * the argument that initArguments may have replaced. It passes the current step as func and
     * stickerId, which defaults to -1.
     */
    fun toImageProcessingFragment(uri: Uri, imgUrl: String?) {
        lifecycleScope.launch(Dispatchers.Main){
            if (mode == 3) FeatureFlags.visible = true
            mainViewModel.emitRefresh(1)

            val backEntries = findNavController().currentBackStack.value
            val cameraFragmentId = R.id.cameraFragment

            // indexOfFirst takes the cameraFragment entry nearest the bottom of the stack, or -1
            // if there is none.
            val index = backEntries.indexOfFirst { it.destination.id == cameraFragmentId }

            val function:FaceFunction
            if(handleImgViewModel.step == 5){
                ImageProcessingFragment.altPosition = "2"
                function = when (stickerPosition) {
                    0 -> sticker6Model!!.faceFunction
                    1 -> sticker9Model!!.faceFunction
                    else -> sticker3Model!!.faceFunction
                }
            }else{
                function = requireArguments().getParcelable("faceFunction")!!
            }
            val graphicsStyle = requireArguments().getSerializable("graphicsStyle") as GraphicsStyle?
            val from = handleImgViewModel.step
            val stickerId = requireArguments().getInt("stickerId", -1)

            val action = ImitateCameraFragmentDirections2.actionImitateCameraFragmentToImageProcessingFragment(uri, imgUrl,function,graphicsStyle, inputSource = 0, stickerId = stickerId , func = from)
            if (index >= 0) {
                // 检查目标 Fragment 的 level 参数
                val levelArg = backEntries[index].destination.arguments["level"]
                // Only the destination's default value of "level" is checked, not the argument
                // this entry was opened with; a missing argument counts as not level 1.
                val isLevelOne = levelArg?.defaultValue == 1 // 默认值检查

                // Level 1 pops everything above the camera screen and keeps it; any other level
                // pops the camera screen as well, so back from image processing skips it.
                if (isLevelOne) {
                    val navOptions = androidx.navigation.NavOptions.Builder()
                        .setPopUpTo(backEntries[index].destination.id, inclusive = false) // 保留 CameraFragment
                        .build()
                    findNavController().navigate(action, navOptions)
                } else {
                    // level 不为 1，弹出并清除目标 Fragment
                    val navOptions = androidx.navigation.NavOptions.Builder()
                        .setPopUpTo(backEntries[index].destination.id, inclusive = true)
                        .build()
                    findNavController().navigate(action, navOptions)
                }
            } else {
                // With no camera screen on the stack, the new screen is simply pushed on top of
                // this one.
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Only hides a visible error tip; when the tip isn't visible, this method does nothing.
     */
    override fun onBackPressed() {
        if(faceDetectErrorController.isVisible()){
            faceDetectErrorController.hide()
        }

    }


}
