/*
 * Runs the face-look quiz screen as a numbered step machine: onViewCreated collects
 * viewModel.stepFlow, and handleStep turns each step number into a screen action. The steps run
 * from the countdown (0) through gender, skin and photo (1–3), four two-choice questions (4–7) and
 * the finish screen (8) to the result (10). Each question follows the same loop: a chose* method
 * sets progress and text, animateIn starts the tap hint and the auto-pick timer, a tap or the
 * timer calls the matching on*OptionSelected, and the end of the click feedback animation calls
 * animateOut, which continues the sequence. The photo comes from nav arguments, from results the
 * camera leaves in saved state, or from the bundled demo model; when no gender was chosen, the
 * photo is compressed, uploaded and sent to face detection to set it. After the last question the
 * screen routes to a subscription page, an interstitial or the result, with view-model flags so
 * the result screen opens at most once per view model.
 */
package com.elrovik.face.ui.analyse

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ads.loader.ContentAdLoader
import app.ads.loader.ScreenAdLoader
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener
import coil.load
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.mode.response.FaceDetectData
import com.elrovik.face.data.mode.response.FaceDetectResult
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.dialog.PagLoadingOverlay
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.FaceDetectUtil
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import com.google.gson.Gson
import app.databinding.FragmentFaceAnalyseStartBinding
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView

class FaceAnalyseStartFragment : BackPressFragment() {

    /**
     * Companion fields are process-wide, so values set by other screens through setGender or
     * setSource, or left by an earlier quiz, carry into the next instance until they are reset.
     */
    companion object {
        /**
         * Reported as topic_countdown_state when the countdown animation starts.
         */
        var countdownType = "1"
        /**
         * Read by choseGender and checkPhotoGender: 0 sends the photo through detection, 1 maps to
         * choiceQuestion.gender 0, and any other value maps to choiceQuestion.gender 1. Backing
         * out and reaching the result both reset it to 0.
         */
        var genderChoice = 0//0-未确定,1-男,2-女
        fun getGender() = genderChoice
        fun setGender(gender: Int) {
            genderChoice = gender
        }
        /**
         * Set once in choseEye: "1" when FeatureFlags.active, "2" when the photo name contains
         * "model_", otherwise "3". The same value is then sent with the choice event of all four
         * questions.
         */
        var looksType = "1"
        /** Where the quiz was entered from: "2" when the camera hands the photo over. */
        var position = "1"
        fun setSource(source: String) {
            position = source
        }

        private const val TAG = "FaceAnalyseStartFragment"
    }

    /**
     * Assigned in onCreateView and touched by Timer, coroutine and animation callbacks, which is
     * why onDestroyView stops all of them.
     */
    lateinit var binding: FragmentFaceAnalyseStartBinding

    val viewModel: FaceAnalyseStartViewModel by viewModels()

    private val navArgs by navArgs<AnalyseStartFragmentArgs>()

    /**
     * lifecycleScope belongs to the fragment rather than its view, so this collector must be
     * cancelled in onDestroyView; otherwise a recreated view would get a second collector calling
     * handleStep.
     */
    private var collectJob: Job? = null

    //倒计时动画监听
    private var pagViewListener: PAGView.PAGViewListener? = null

    //点击动画监听
    private var pagImageViewListener: PAGImageView.PAGImageViewListener? = null

    private var animatorSet: AnimatorSet? = null
    private var exitAnimatorSet: AnimatorSet? = null
    /**
     * Ticks the progress bar in progressAdd20 on a Timer thread; the UI writes are posted to the
     * main thread.
     */
    private var progressTimer: Timer? = null
    /**
     * Reschedules showChoseGuide every 3 s so the finger hint swaps sides; hideGuide and
     * onDestroyView cancel it.
     */
    private var guideTimer: Timer? = null
    /**
     * Fires the automatic left pick for an unanswered question. Each tap handler cancels it before
     * answering.
     */
    private var autoChoseTimer: Timer? = null
    private var leftButtonX: Float = 0f
    private var rightButtonX: Float = 0f

    /**
     * Set by choseGender. When step 3 then finds no photo, it opens the gender camera once and
     * clears this flag.
     */
    private var genderPicked = false
    /**
     * Set when the face question is answered. choseQFinish consumes it to store the results
     * instead of redrawing the photo at 100%.
     */
    private var clickFaceFlag = false
    /**
     * Side the next showChoseGuide call shows. It flips on each call and is not reset between
     * questions.
     */
    private var guideToggle = true

    /**
     * Each of these flags is reset when its question opens and set only by a tap. The choice event
     * therefore reports "1" for a tap and "2" for an automatic pick.
     */
    private var eyeChosen = false
    private var noseChosen = false
    private var lipChosen = false
    private var faceChosen = false

    /**
     * Shows imgBack 20 s after the finish screen appears if it is still hidden; cancelled with the
     * view.
     */
    private var delayedJob: Job? = null

    /**
     * Shows the wait text 1 s into the finish screen; cancelled in onDestroyView.
     */
    private var countdownJob: Job? = null

    /**
     * Created lazily by showLoading and reused; dismissLoadingDialog only hides it.
     */
    private var loadingDialog: PagLoadingOverlay? = null

    /**
     * Passes choiceQuestion.gender through when it is 0 or 1 and -1 for any other value; the
     * remaining arguments are fixed.
     */
    private fun toGenderCamera() {
        findNavController().navigate(
            AnalyseStartDirections.toCamera(
                if (viewModel.choiceQuestion.gender == 1) {
                    1
                } else if (viewModel.choiceQuestion.gender == 0) {
                    0
                } else {
                    -1
                }, 3, 2, null, null
            )
        )
    }

    /**
     * Uses the same gender mapping as toGenderCamera. It is the fallback when the demo photo
     * cannot be prepared or the imitate camera returns no file.
     */
    private fun toImitateCamera() {
        AppLogger.log(TAG, "toImitateCameraFragment gender=${viewModel.choiceQuestion.gender}")
        findNavController().navigate(
            AnalyseStartDirections.toImitateCamera(
                gender = if (viewModel.choiceQuestion.gender == 1) {
                    1
                } else if (viewModel.choiceQuestion.gender == 0) {
                    0
                } else {
                    -1
                }, function = 3, faceFunction = null, graphicsStyle = null
            )
        )
    }

    /**
     * 使用demo模特照
     * 创建本地文件，copy图片资源到目录
     */
    private fun toUseDemoModel() {
        // Marking started makes choseSkin fix skin to 1 without showing its picker whenever that
        // step is handled later.
        viewModel.started = true
        val demoFile = CommonUtil.getDefaultModelFile()
        // Without the bundled demo file there is nothing to copy, so the user is sent to the
        // imitate camera instead.
        if (!demoFile.exists()) {
            toImitateCamera()
            return
        }
        lifecycleScope.launch {
            // runCatching turns any copy failure into null, which also falls back to the camera.
            val tempFile: File? = withContext(Dispatchers.IO) {
                runCatching {
                    // createTempFile names the copy temp_<random>_<demo name>, so the demo file
                    // name stays at the end where checks such as contains("model_") can still see
                    // it.
                    demoFile.copyTo(File.createTempFile("temp_", "_" + demoFile.name), true)
                }.getOrNull()
            }
            if (tempFile == null) {
                toImitateCamera()
                return@launch
            }

            //存到cache
            val dirZip = File(AndroidUtils.getCacheDirectory(), "alyPic")
            if (!dirZip.exists()) {
                dirZip.mkdirs()
            }
            // The millisecond prefix keeps each saved copy distinct inside alyPic, giving names
            // like <millis>_temp_<random>_<demo name>.
            val fileName = System.currentTimeMillis().toString() + "_" + tempFile.name
            val saveFile = File(dirZip, fileName)
            AppLogger.log(TAG, "saveAnalysePhoto = ${saveFile.absolutePath}")
            withContext(Dispatchers.IO) {
                tempFile.copyTo(saveFile, true)
            }

            viewModel.choiceQuestion.file = saveFile
            // This flag keeps the option views unclickable and shortens the auto pick from 5000 ms
            // to 700 ms. onDestroyView clears it.
            FeatureFlags.ready = true
            viewModel.nextStep()
        }
    }

    /**
     * Takes only the first value of the repository flow. Any exception, including the one first()
     * throws on an empty flow, is logged and turned into null so the caller can continue without
     * the upload.
     */
    suspend fun uploadFile(file: File): AliOssResult? {
        AppLogger.log(TAG, "uploadFile")
        return try {
            val uri = file.toUri()
            val result: AliOssResult = Repository.uploadFile(
                uri
            ).first()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log(TAG, "uploadFile Exception = $e")
            null
        }
    }

    /**
     * Sends the uploaded file's URL for detection and returns the first emitted value, or null on
     * any exception.
     */
    suspend fun faceDetect(aliOssResult: AliOssResult): FaceDetectData? {
        AppLogger.log(TAG, "faceDetect")
        return try {
            val result: FaceDetectData = Repository.faceDetect(
                aliOssResult.fileUrl
            ).first()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log(TAG, "faceDetect Exception = $e")
            null
        }
    }

    /**
     * Compresses into the fixed cache file named temp, so each call overwrites the previous
     * output; 500 * 1000 = 500000 is passed as compressImage's size argument. requireContext means
     * this must run while the fragment is attached.
     */
    suspend fun zipPhoto(file: File): File {
        AppLogger.log(TAG, "zipPhoto file=${file.absoluteFile}")
        val zipFile = File(AndroidUtils.getCacheDirectory(), "temp")
        return CommonUtil.compressImage(
            requireContext(), file, zipFile,
            500 * 1000.toLong()
        )
    }

    /**
     * 动画进场
     * index:4-7
     */
    private fun animateIn() {
        AppLogger.log(TAG, "animateIn step = ${viewModel.stepFlow.value}")

        //=====
        val question = when (viewModel.stepFlow.value) {
            4 -> {
                binding.scanningView.playPag("scanning_eye.pag")
                binding.imgChoseLeft.setImageResource(R.drawable.looks_q1_a1)
                binding.imgChoseRight.setImageResource(R.drawable.looks_q1_a2)
                binding.tvChoseLeft.text = getString(R.string.eye_1)
                binding.tvChoseRight.text = getString(R.string.eye_2)
                getString(R.string.chose_eye)
            }

            5 -> {
                binding.scanningView.playPag("scanning_nose.pag")
                binding.imgChoseLeft.setImageResource(R.drawable.looks_q2_a1)
                binding.imgChoseRight.setImageResource(R.drawable.looks_q2_a2)
                binding.tvChoseLeft.text = getString(R.string.nose_1)
                binding.tvChoseRight.text = getString(R.string.nose_2)
                getString(R.string.chose_nose)
            }

            6 -> {
                binding.scanningView.playPag("scanning_lip.pag")
                binding.imgChoseLeft.setImageResource(R.drawable.looks_q3_a1)
                binding.imgChoseRight.setImageResource(R.drawable.looks_q3_a2)
                binding.tvChoseLeft.text = getString(R.string.lip_1)
                binding.tvChoseRight.text = getString(R.string.lip_2)
                getString(R.string.chose_lip)
            }

            7 -> {
                binding.scanningView.playPag("scanning_face.pag")
                binding.imgChoseLeft.setImageResource(R.drawable.looks_q4_a1)
                binding.imgChoseRight.setImageResource(R.drawable.looks_q4_a2)
                binding.tvChoseLeft.text = getString(R.string.face_1)
                binding.tvChoseRight.text = getString(R.string.face_2)
                getString(R.string.chose_face)
            }

            else -> ""
        }

        //=====
        binding.layoutLeftChose.visibility = View.VISIBLE
        binding.layoutRightChose.visibility = View.VISIBLE
        binding.tvQuestion.text = question

        // Each answer disables both options, so they are re-enabled here for the new question.
        // With FeatureFlags.ready they stay disabled, and only the 700 ms auto pick answers.
        if (!FeatureFlags.ready) {
            binding.layoutLeftChose.isClickable = true
            binding.layoutRightChose.isClickable = true
        }

        // Maps steps 4–7 to the shown step numbers 1–4; for example, step 6 shows the step label
        // followed by "3".
        when (viewModel.stepFlow.value) {
            4 -> {
                binding.tvStep.visibility = View.VISIBLE
                binding.tvStep.text = getString(R.string.step) + "1"
            }

            5 -> {
                binding.tvStep.visibility = View.VISIBLE
                binding.tvStep.text = getString(R.string.step) + "2"
            }

            6 -> {
                binding.tvStep.visibility = View.VISIBLE
                binding.tvStep.text = getString(R.string.step) + "3"
            }

            7 -> {
                binding.tvStep.visibility = View.VISIBLE
                binding.tvStep.text = getString(R.string.step) + "4"
            }
        }
        showChoseGuide()
        autoChose()
    }

    // 退场动画结束后，再执行这里
    private fun animateOut() {
        AppLogger.log(TAG, "animateOut step = ${viewModel.stepFlow.value}")
        binding.tvQuestion.text = getString(R.string.analyse_face)
        binding.layoutLeftChose.visibility = View.VISIBLE
        binding.layoutRightChose.visibility = View.VISIBLE

        viewModel.nextStep()
    }

    /**
     * java.util.Timer runs its task on a background thread, so the pick is posted to the main
     * thread. stepFlow.value is read when the timer fires, and option 0 of the question current at
     * that moment is answered. Its *Chosen flag is still false, so the event reports an automatic
     * pick. The delay is 700 ms when FeatureFlags.ready and 5000 ms otherwise.
     */
    private fun autoChose() {
        // Cancelling the previous timer first keeps at most one pending auto pick.
        autoChoseTimer?.cancel()
        autoChoseTimer = Timer()
        val delayMs = if (FeatureFlags.ready) 700L else 5000L
        autoChoseTimer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch(Dispatchers.Main) {
                    // 超时未点击，自动选择左侧选项
                    when (viewModel.stepFlow.value) {
                        4 -> onEyeOptionSelected(0)
                        5 -> onNoseOptionSelected(0)
                        6 -> onLipOptionSelected(0)
                        7 -> onFaceOptionSelected(0)
                    }
                }
            }
        }, delayMs)
    }

    /**
     * 加载插屏广告
     */
    private fun checkInterstitialAds() {
        AppLogger.log(TAG, "checkInterstitialAds adFlag=${viewModel.ready}")
        // This runs at most once per view model, so a second finish cannot load another
        // interstitial. The closed and show-failure callbacks and a -1000 code lead to doAfterAd,
        // which guards navigation on its own.
        if (viewModel.ready) {
            return
        }
        viewModel.ready = true
        ContentAdLoader.setChannel("4")
        ContentAdLoader.loadAd(
            requireActivity(),
            binding.adInter,
            object : AdBehavior.AdBehaviorAdapter() {
                override fun onClosed(reason: Int) {
                    AppLogger.log(TAG, "onAdLoadFail")
                    doAfterAd()
                }

                override fun onImpressionFail() = doAfterAd()
            },
            adName = if (FeatureFlags.active) "inter_newbieload" else "inter_inload"
        ) { code ->
            if (code == ScreenAdLoader.NO_AD) {
                doAfterAd()
            }
        }
    }

    /**
     * Resolves the photo in priority order: the demo-model argument, then a file nav argument,
     * then results the camera left in this entry's saved state, and finally the gender-camera trip
     * or a rewind.
     */
    private fun checkPhoto() {
        AppLogger.log(TAG, "checkPhoto isUseDemoModel=${navArgs.useDemoModel} file=${navArgs.file}")
        val file = navArgs.file
        if (navArgs.useDemoModel) {
            toUseDemoModel()
            return
        }
        if (file != null) {
            viewModel.choiceQuestion.file = file
            checkPhotoGender(file)
            return
        }

        //拿拍摄页传递的file
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.let { entry ->
            // 1. 先判断是否是返回
            // 如果返回，退回上一页;否则开启交互分析
            val isBack = entry.savedStateHandle.get<Boolean>("backClick") == true
            // A back from the camera leaves the whole quiz and clears the shared gender choice.
            if (isBack) {
                genderChoice = 0
                findNavController().navigateUp()
                return@let
            }

            // 2. 安全获取 file
            val fileStr = entry.savedStateHandle.get<File>("file")

            // 3. 判断是否为模特图
            val isModelPhoto = entry.savedStateHandle.get<Boolean>("isUseDemoModel")

            // 4. 清除返回值
            entry.savedStateHandle.remove<Any>("file")
            entry.savedStateHandle.remove<Any>("isUseDemoModel")

            // 5. 分支处理
            when {
                isModelPhoto == true -> {
                    viewModel.started = true
                    toUseDemoModel()
                }

                fileStr != null -> {
                    viewModel.choiceQuestion.file = fileStr
                    checkPhotoGender(fileStr)
                }

                // On the first pass after choseGender there is no photo yet, so the gender camera
                // opens. The flag is cleared so a later empty pass rewinds the steps instead of
                // reopening the camera.
                genderPicked -> {
                    genderPicked = false
                    showCamera()
                }

                else -> {
                    viewModel.rewindSteps()
                }
            }

        }
    }

    /**
     * 读取返回栈中的结果
     *
     * key(file,backClick)
     */
    private fun checkPhotoFromBackStack() {
        // Handles step 9 for the imitate camera. It fixes gender 1 and skin 1 and marks started,
        // then leaves on backClick, continues with the returned file, or restores the activity's
        // dialog and ad alpha and reopens the imitate camera.
        AppLogger.log(TAG, "checkPhoto2")
        viewModel.choiceQuestion.gender = 1
        viewModel.choiceQuestion.skin = 1
        viewModel.started = true
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.let { entry ->
            if (entry.savedStateHandle.get<Boolean>("backClick") == true) {
                genderChoice = 0
                findNavController().navigateUp()
                // This return exits checkPhotoFromBackStack itself, not only the let block.
                return
            }

            val file = entry.savedStateHandle.get<File>("file")
            entry.savedStateHandle.remove<Any>("file")
            AppLogger.log(TAG, "checkPhoto2 file = $file")

            if (file != null) {
                viewModel.choiceQuestion.file = file
                viewModel.nextStep()
            } else {
                (requireActivity() as MainActivity).dismissDialog()
                (requireActivity() as MainActivity).setAdAlpha(1f)
                toImitateCamera()
            }
        }
    }


    /**
     * A name containing "model_20" marks started. With genderChoice 0 the gender comes from
     * detection; 1 maps to gender 0 and any other value to gender 1, so genderChoice 2 gives
     * gender 1 without any network work.
     */
    private fun checkPhotoGender(file: File) {
        AppLogger.log(TAG, "checkPhotoGender")
        if (file.name.contains("model_20")) {
            viewModel.started = true
        }
        if (genderChoice == 0) {
            handleCheckPhotoGender(file)
        } else if (genderChoice == 1) {
            viewModel.choiceQuestion.gender = 0
            viewModel.nextStep()
        } else {
            viewModel.choiceQuestion.gender = 1
            viewModel.nextStep()
        }
    }

    /**
     * A failed compress or upload still lets the quiz go on; choiceQuestion.gender simply keeps
     * the value it had.
     */
    private fun checkPhotoGenderError() {
        AppLogger.log(TAG, "checkPhotoGenderError")
        dismissLoadingDialog()

        viewModel.nextStep()
    }

    /**
     * 检查订阅
     */
    private fun checkSubscription() {
        // viewModel.loaded limits this to one run per view model; if choseQFinish is reached again
        // with loaded set, it goes to checkInterstitialAds instead. A subscriber goes straight to
        // the result. Otherwise, finishes 1 and 2 open the subscription page and later finishes
        // load the interstitial; for example, a stored 2 becomes 3 and loads the ad.
        AppLogger.log(TAG, "checkSub ; subFlag=${viewModel.loaded}")
        if (viewModel.loaded) {
            return
        }
        viewModel.loaded = true
        //前两次完成分析进订阅页，之后走插屏广告
        val finishCount = SpUtils.getInt2("FACE_ANALYSE_FINISH_COUNT", 0) + 1
        // The counter is written before the subscription check, so finishes by subscribers are
        // counted too.
        SpUtils.putInt2("FACE_ANALYSE_FINISH_COUNT", finishCount)
        AppLogger.log(TAG, "FACE_ANALYSE_FINISH_COUNT = $finishCount")
        if (BillingManager.isSubscribed()) {
            toAnalyseResult()
        } else {
            if (finishCount == 1 || finishCount == 2) {
                (requireActivity() as MainActivity).navigateTo(
                    R.id.action_to_subscribeFragment,
                    false,
                    "look"
                )
            } else {
                checkInterstitialAds()
            }
        }
    }

    private fun choseClickAnimate(clickLeft: Boolean) {
        AppLogger.log(TAG, "choseClickAnimate clickLeft = $clickLeft")
        playClickFeedback(clickLeft)
    }

    /**
     * Opens the first question: resets eyeChosen, fixes looksType for all four question events,
     * shows the photo, sets progress to 20 and wires both options.
     */
    private fun choseEye() {
        AppLogger.log(TAG, "choseEye")
        eyeChosen = false
        var result = "3"
        if (FeatureFlags.active) {
            result = "1"
        } else {
            viewModel.choiceQuestion.file?.let { f ->
                if (f.name.contains("model_")) {
                    result = "2"
                }
            }
        }
        looksType = result
        Analytics.report(AnalyticsEvent(event_type = "looks_show", looks_type = looksType))

        binding.img.visibility = View.VISIBLE
        binding.viewImgBg.visibility = View.VISIBLE
        // After Coil loads the photo, its bitmap is passed to
        // FaceDetectUtil.analyseImageFromBitmap; the callback only logs the result.
        viewModel.choiceQuestion.file?.let { file ->
            binding.img.load(file) {
                transformations(RoundedCornersTransformation(
                    AndroidUtils.dpToPx(14f)
                ))
                listener(onSuccess = { _, result ->
                    FaceDetectUtil.analyseImageFromBitmap(
                        result.drawable.toBitmap()
                    ) { detectResult, _ ->
                        AppLogger.log(TAG, "choseEye analyseImageFromBitmap = $detectResult")
                    }
                })
            }
        }

        binding.viewQuestion.visibility = View.VISIBLE
        binding.tvQuestion.visibility = View.VISIBLE
        binding.tvQuestion.text = getString(R.string.analyse_face)

        binding.tvProgress.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.currentIndex = 20
        binding.tvProgress.text = viewModel.currentIndex.toString() + "%"
        binding.progressBar.progress = viewModel.currentIndex

        animateIn()
        // The same two option views serve all four questions, so their click listeners are
        // replaced each time a question opens.
        binding.layoutLeftChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                eyeChosen = true
                onEyeOptionSelected(0)
            }
        })

        binding.layoutRightChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                eyeChosen = true
                onEyeOptionSelected(1)
            }
        })
    }

    /**
     * Shared answer path for a tap and a timeout. Disabling both options first stops a second
     * answer to the same question. topic_state is "1" for left and "2" for right, and the feedback
     * animation's end is what advances the quiz.
     */
    fun onEyeOptionSelected(index: Int) {
        // 统一禁用点击，防止重复触发
        binding.layoutLeftChose.isClickable = false
        binding.layoutRightChose.isClickable = false
        // 埋点
        val topicState = if (index == 0) "1" else "2"
        val clickState = if (eyeChosen) "1" else "2"
        Analytics.report(
            AnalyticsEvent(
                topic_state = topicState,
                topic_countdown_state = clickState,
                event_type = "looks_topic_choice",
                looks_type = looksType,
                question_order = "1"
            )
        )
        viewModel.choiceQuestion.eye = index
        choseClickAnimate(index == 0)
    }


    /**
     * Fourth question, at 80%; its answer also drives the last 20 points of progress.
     */
    private fun choseFace() {
        AppLogger.log(TAG, "choseFace")

        faceChosen = false
        binding.tvQuestion.text = getString(R.string.analyse_face)
        binding.tvProgress.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.currentIndex = 80
        binding.tvProgress.text = viewModel.currentIndex.toString() + "%"
        binding.progressBar.progress = viewModel.currentIndex

        animateIn()
        binding.layoutLeftChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                faceChosen = true
                onFaceOptionSelected(0)
            }
        })

        binding.layoutRightChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                faceChosen = true
                onFaceOptionSelected(1)
            }
        })
    }

    /**
     * Same as the other answer methods with question_order "4". It also sets clickFaceFlag for
     * choseQFinish and animates progress from 80 toward 100.
     */
    fun onFaceOptionSelected(index: Int) {
        // 统一禁用点击，防止重复触发
        binding.layoutLeftChose.isClickable = false
        binding.layoutRightChose.isClickable = false
        // 埋点
        val topicState = if (index == 0) "1" else "2"
        val clickState = if (faceChosen) "1" else "2"
        Analytics.report(
            AnalyticsEvent(
                topic_state = topicState,
                topic_countdown_state = clickState,
                event_type = "looks_topic_choice",
                looks_type = looksType,
                question_order = "4"
            )
        )

        clickFaceFlag = true
        progressAdd20()
        viewModel.choiceQuestion.face = index
        choseClickAnimate(index == 0)
    }

    /**
     * 选择性别
     */
    private fun choseGender() {
        AppLogger.log(TAG, "choseGender")
        Analytics.report(AnalyticsEvent(event_type = "gender_show"))
        if (genderChoice == 1) {
            viewModel.choiceQuestion.gender = 0
        } else {
            viewModel.choiceQuestion.gender = 1
        }
        genderPicked = true
        viewModel.nextStep()
        return
    }

    /**
     * Third question, at 60%; the wiring matches the other questions.
     */
    private fun choseLip() {
        AppLogger.log(TAG, "choseLip")
        lipChosen = false
        binding.tvQuestion.text = getString(R.string.analyse_face)
        binding.tvProgress.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.currentIndex = 60
        binding.tvProgress.text = viewModel.currentIndex.toString() + "%"
        binding.progressBar.progress = viewModel.currentIndex

        animateIn()
        binding.layoutLeftChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                lipChosen = true
                onLipOptionSelected(0)
            }
        })

        binding.layoutRightChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                lipChosen = true
                onLipOptionSelected(1)
            }
        })
    }

    /**
     * Answer path for the lip question, reported with question_order "3".
     */
    fun onLipOptionSelected(index: Int) {
        // 统一禁用点击，防止重复触发
        binding.layoutLeftChose.isClickable = false
        binding.layoutRightChose.isClickable = false
        // 埋点
        val topicState = if (index == 0) "1" else "2"
        val clickState = if (lipChosen) "1" else "2"
        Analytics.report(
            AnalyticsEvent(
                topic_state = topicState,
                topic_countdown_state = clickState,
                event_type = "looks_topic_choice",
                looks_type = looksType,
                question_order = "3"
            )
        )

        viewModel.choiceQuestion.lip = index
        choseClickAnimate(index == 0)
    }

    /**
     * Second question, at 40%; the wiring matches the other questions.
     */
    private fun choseNose() {
        AppLogger.log(TAG, "choseNose")
        noseChosen = false
        binding.tvQuestion.text = getString(R.string.analyse_face)
        binding.tvProgress.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.currentIndex = 40
        binding.tvProgress.text = viewModel.currentIndex.toString() + "%"
        binding.progressBar.progress = viewModel.currentIndex

        animateIn()
        binding.layoutLeftChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                noseChosen = true
                onNoseOptionSelected(0)
            }
        })

        binding.layoutRightChose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                autoChoseTimer?.cancel()
                noseChosen = true
                onNoseOptionSelected(1)
            }
        })
    }

    /**
     * Answer path for the nose question, reported with question_order "2".
     */
    fun onNoseOptionSelected(index: Int) {
        // 统一禁用点击，防止重复触发
        binding.layoutLeftChose.isClickable = false
        binding.layoutRightChose.isClickable = false
        // 埋点
        val topicState = if (index == 0) "1" else "2"
        val clickState = if (noseChosen) "1" else "2"
        Analytics.report(
            AnalyticsEvent(
                topic_state = topicState,
                topic_countdown_state = clickState,
                event_type = "looks_topic_choice",
                looks_type = looksType,
                question_order = "2"
            )
        )
        viewModel.choiceQuestion.nose = index
        choseClickAnimate(index == 0)
    }


    /**
     * Left empty, so system back is ignored during the quiz. The screen is left through imgBack,
     * the skin arrow or a backClick result from a camera.
     */
    override fun onBackPressed() {

    }

    /**
     * 选择完成后进入这里，然后进订阅/广告/结果页
     */
    private fun choseQFinish() {
        AppLogger.log(TAG, "choseQFinish clickFaceFlag = $clickFaceFlag")
        AppLogger.log(TAG, "choiceQ = ${viewModel.choiceQuestion}")
        binding.tvQuestion.text = getString(R.string.analyse_complete)
        val pagFile = PAGFile.Load(resources.assets, "analyse_loading.pag")
        binding.pagViewLoading.setComposition(pagFile)
        // A repeat count of -1 loops the loading animation until the view is torn down.
        binding.pagViewLoading.setRepeatCount(-1)
        binding.pagViewLoading.visibility = View.VISIBLE
        binding.pagViewLoading.play()

        countdownJob = lifecycleScope.launch {
            delay(1000L)
            binding.tvWait.visibility = View.VISIBLE
        }

        binding.scanningView.visibility = View.GONE

        binding.layoutLeftChose.visibility = View.INVISIBLE
        binding.layoutRightChose.visibility = View.INVISIBLE
        // After the face question, the results are stored through the view model. Otherwise the
        // photo and a 100% bar are drawn directly.
        if (clickFaceFlag) {
            clickFaceFlag = false
            viewModel.insertAnalyseResult()
            viewModel.insertDressGuide()
            viewModel.insertHairstyleGuide()
        } else {
            binding.img.visibility = View.VISIBLE
            binding.viewImgBg.visibility = View.VISIBLE
            viewModel.choiceQuestion.file?.let { file ->
                binding.img.load(file) {
                    transformations(RoundedCornersTransformation(
                        AndroidUtils.dpToPx(14f)
                    ))
                }
            }

            binding.viewQuestion.visibility = View.VISIBLE
            binding.tvQuestion.visibility = View.VISIBLE

            binding.tvProgress.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            viewModel.currentIndex = 100
            binding.tvProgress.text = viewModel.currentIndex.toString() + "%"
            binding.progressBar.progress = viewModel.currentIndex
        }
        // Routing order: the subscription check first, the interstitial once subscription was
        // already checked, and the result once both are done. Each target has its own once-only
        // flag.
        if (!viewModel.loaded) {
            checkSubscription()
        } else if (!viewModel.ready) {
            checkInterstitialAds()
        } else {
            toAnalyseResult()
        }

        // If the view still exists 20 s later, the back button appears so the user can leave.
        if (binding.imgBack.visibility != View.VISIBLE) {
            delayedJob = lifecycleScope.launch {
                delay(20_000L)
                binding.imgBack.visibility = View.VISIBLE
            }
        }
    }


    /**
     * When started is set, skin is fixed to 1 and the picker is skipped. Otherwise the images
     * follow choiceQuestion.gender (1 loads the girl set, anything else the man set). A tap stores
     * 0, 1, 2 or 3 for the Asian, white, Latin or black image, hides the group and continues.
     */
    private fun choseSkin() {
        AppLogger.log(TAG, "choseSkin gender=${viewModel.choiceQuestion.gender} ; isModelPhoto=${viewModel.started}")
        if (viewModel.started) {//模特照直接定为白人皮肤
            viewModel.choiceQuestion.skin = 1
            viewModel.nextStep()
            return
        }
        binding.groupSkin.visibility = View.VISIBLE
        if (viewModel.choiceQuestion.gender == 1) {
            // 使用Coil加载图片
            binding.ivSkinAsian.load(R.drawable.ic_skin_asian_girl)
            binding.ivSkinWhite.load(R.drawable.ic_skin_white_girl)
            binding.ivSkinLatin.load(R.drawable.ic_skin_latin_girl)
            binding.ivSkinBlack.load(R.drawable.ic_skin_black_girl)
        } else {
            // 使用Coil加载图片
            binding.ivSkinAsian.load(R.drawable.ic_skin_asian_man)
            binding.ivSkinWhite.load(R.drawable.ic_skin_white_man)
            binding.ivSkinLatin.load(R.drawable.ic_skin_latin_man)
            binding.ivSkinBlack.load(R.drawable.ic_skin_black_man)
        }
        // The arrow leaves the quiz and clears the shared gender choice, like imgBack.
        binding.ivSkinArrow.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                genderChoice = 0
                findNavController().navigateUp()
            }
        })
        binding.ivSkinAsian.setOnClickListener {
            binding.groupSkin.visibility = View.GONE
            viewModel.choiceQuestion.skin = 0
            viewModel.nextStep()
        }
        binding.ivSkinWhite.setOnClickListener {
            binding.groupSkin.visibility = View.GONE
            viewModel.choiceQuestion.skin = 1
            viewModel.nextStep()
        }
        binding.ivSkinLatin.setOnClickListener {
            binding.groupSkin.visibility = View.GONE
            viewModel.choiceQuestion.skin = 2
            viewModel.nextStep()
        }
        binding.ivSkinBlack.setOnClickListener {
            binding.groupSkin.visibility = View.GONE
            viewModel.choiceQuestion.skin = 3
            viewModel.nextStep()
        }
    }

    /**
     * saved is set before navigating, so any later callback that reaches this returns without
     * acting.
     */
    private fun doAfterAd() {
        AppLogger.log(TAG, "doAfterAd adCloseFlag=${viewModel.saved}")
        if (!viewModel.saved) {
            viewModel.saved = true
            toAnalyseResult()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.log(TAG, "onCreateView")
        binding = FragmentFaceAnalyseStartBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Timer threads and jobs on the fragment's lifecycleScope outlive the view, so every timer,
     * job, PAG animation and listener that touches binding is stopped here. FeatureFlags.ready is
     * cleared so the next quiz starts with clickable options and the 5000 ms auto pick.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        delayedJob?.cancel()
        collectJob?.cancel()
        binding.pagViewLoading.removeListener(pagViewListener)
        binding.pagViewLoading.stop()
        binding.pagView.removeListener(pagViewListener)
        binding.pagView.stop()
        animatorSet?.cancel()
        exitAnimatorSet?.cancel()
        progressTimer?.cancel()
        guideTimer?.cancel()
        autoChoseTimer?.cancel()
        FeatureFlags.ready = false
        binding.pagImageViewLeftChose.removeListener(pagImageViewListener)
        binding.pagImageViewLeftChose.pause()
        binding.pagImageViewRightChose.removeListener(pagImageViewListener)
        binding.pagImageViewRightChose.pause()
        countdownJob?.cancel()
        super.onDestroyView()
        AppLogger.log(TAG, "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(TAG, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log(TAG, "onViewCreated")

        leftButtonX = binding.layoutLeftChose.x
        rightButtonX = binding.layoutRightChose.x

        viewModel.initStepQueue()
        collectJob = lifecycleScope.launch {
            viewModel.stepFlow.collect { step ->
                handleStep(step)
            }
        }

        // Matches animateIn: with FeatureFlags.ready set, the options start unclickable.
        if (FeatureFlags.ready) {
            binding.layoutLeftChose.isClickable = false
            binding.layoutRightChose.isClickable = false
        }

        binding.imgBack.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                genderChoice = 0
                findNavController().navigateUp()
            }
        })

    }

    /**
     * Runs on the main thread and hops to IO for each stage: compress, upload, detect. A missing
     * compressed file or a failed upload ends early through checkPhotoGenderError. A null
     * detection, unparseable output or empty attrs leaves gender unchanged, but the quiz still
     * continues.
     */
    private fun handleCheckPhotoGender(file: File) {
        AppLogger.log(TAG, "handleCheckPhotoGender")
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()

            val zipFile: File = withContext(Dispatchers.IO) {
                zipPhoto(file)
            }
            AppLogger.log(TAG, "zipFile=${zipFile.absoluteFile}")
            if (!zipFile.exists()) {
                checkPhotoGenderError()
                return@launch
            }
            val aliOssResult: AliOssResult? = withContext(Dispatchers.IO) {
                uploadFile(zipFile)
            }
            AppLogger.log(TAG, "aliOssResult=${aliOssResult}")
            if (aliOssResult == null) {
                checkPhotoGenderError()
                return@launch
            }

            val faceDetectData = withContext(Dispatchers.IO) {
                faceDetect(aliOssResult)
            }
            AppLogger.log(TAG, "faceDetectData=$faceDetectData")

            // 根据识别结果设置性别
            faceDetectData?.output?.let { output ->
                val faceDetectResult: FaceDetectResult? = try {
                    Gson().fromJson(output, FaceDetectResult::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Only the first detected face counts: attrs[0].gender "Male" gives 0, and any
                // other value gives 1.
                if (faceDetectResult != null && faceDetectResult.attrs.isNotEmpty()) {
                    if (faceDetectResult.attrs[0].gender == "Male") {
                        // 识别为男
                        viewModel.choiceQuestion.gender = 0
                    } else {
                        //识别为女
                        viewModel.choiceQuestion.gender = 1
                    }
                }
            }
            dismissLoadingDialog()
            viewModel.nextStep()
        }
    }

    /**
     * Step values outside 0–10 are ignored.
     */
    fun handleStep(step: Int) {
        AppLogger.log(TAG, "handleStep = $step")
        when (step) {
            0 -> {
                //开始倒计时
                startCountdown()
            }

            1 -> {
                val file = navArgs.file
                // A nav file whose name contains "model_20" skips the gender question, with gender
                // 1 and started set.
                if (file != null && file.name.contains("model_20")) {
                    viewModel.started = true
                    viewModel.choiceQuestion.gender = 1
                    viewModel.choiceQuestion.file = navArgs.file
                    viewModel.nextStep()
                } else {
                    choseGender()
                }
            }

            2 -> {
                choseSkin()
            }

            3 -> {
                checkPhoto()
            }

            4 -> {
                choseEye()
            }

            5 -> {
                choseNose()
            }

            6 -> {
                choseLip()
            }

            7 -> {
                choseFace()
            }

            8 -> {
                choseQFinish()
            }

            9 -> {
                checkPhotoFromBackStack()
            }
            10 -> {
                toAnalyseResult()
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.pauseAndHide()
    }

    /**
     * guideTimer is cancelled first; otherwise its next tick would show a hint again after hiding.
     */
    private fun hideGuide() {
        guideTimer?.cancel()
        binding.pagImageViewLeftClickGuide.pause()
        binding.pagImageViewLeftClickGuide.visibility = View.GONE
        binding.pagImageViewRightClickGuide.pause()
        binding.pagImageViewRightClickGuide.visibility = View.GONE
    }

    /**
     * Animates the bar 20 points from its current value, one point per 10 ms tick on a Timer
     * thread; for example, 80 reaches 100 after 20 ticks, about 200 ms. The target is captured
     * once, and the timer cancels itself when currentIndex reaches it.
     */
    private fun progressAdd20() {
        AppLogger.log(TAG, "progressAdd20")
        val targetIndex = viewModel.currentIndex + 20
        // Cancelling an older timer first prevents two timers incrementing currentIndex at once.
        progressTimer?.cancel()
        progressTimer = Timer()
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (viewModel.currentIndex >= targetIndex) {
                    progressTimer?.cancel()
                    return
                }
                viewModel.currentIndex++
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvProgress.text = viewModel.currentIndex.toString() + "%"
                    binding.progressBar.progress = viewModel.currentIndex
                }
            }
        }, 0, 10)
    }

    /**
     * Creates the overlay on binding.root only once and reuses it for later calls.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = PagLoadingOverlay(binding.root)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_80))
                .setClickListener(object : SafeClickListener {
                    // 加载中拦截点击
                })
        }

        loadingDialog?.show()
    }

    private fun showCamera() {
        AppLogger.log(TAG, "showCamera")
        toGenderCamera()
    }

    /**
     * 展示点击引导动画
     * 左右引导交替展示，每3秒切换一次
     */
    fun showChoseGuide() {
        binding.pagImageViewLeftClickGuide.pause()
        binding.pagImageViewRightClickGuide.pause()
        // Each call cancels the running timer and starts a new one, so only one hint cycle exists
        // even though the timer's task calls this method again.
        guideTimer?.cancel()

        if (guideToggle) {
            binding.pagImageViewRightClickGuide.visibility = View.GONE
            val file = PAGFile.Load(resources.assets, "demo_video_finger.pag")
            binding.pagImageViewLeftClickGuide.setComposition(file)
            binding.pagImageViewLeftClickGuide.setRepeatCount(-1)
            binding.pagImageViewLeftClickGuide.visibility = View.VISIBLE
            binding.pagImageViewLeftClickGuide.play()
        } else {
            binding.pagImageViewLeftClickGuide.visibility = View.GONE
            val file = PAGFile.Load(resources.assets, "demo_video_finger.pag")
            binding.pagImageViewRightClickGuide.setComposition(file)
            binding.pagImageViewRightClickGuide.setRepeatCount(-1)
            binding.pagImageViewRightClickGuide.visibility = View.VISIBLE
            binding.pagImageViewRightClickGuide.play()
        }
        guideToggle = !guideToggle

        guideTimer = Timer()
        guideTimer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch(Dispatchers.Main) {
                    showChoseGuide()
                }
            }
        }, 3000, 3000)
    }

    /**
     * Listeners are removed from both views first, so only the current question's listener runs
     * animateOut when its animation ends. A repeat count of 1 plays the feedback once.
     */
    private fun playClickFeedback(left: Boolean) {
        binding.pagImageViewLeftChose.removeListener(pagImageViewListener)
        binding.pagImageViewRightChose.removeListener(pagImageViewListener)
        val file = PAGFile.Load(resources.assets, "click_feedback.pag")
        pagImageViewListener = object : PAGImageView.PAGImageViewListener {
            override fun onAnimationCancel(p0: PAGImageView?) {

            }

            // The end of the feedback animation is what advances a question: it switches to the
            // whole-face scan, hides the hint and calls animateOut.
            override fun onAnimationEnd(p0: PAGImageView?) {
                binding.scanningView.playPag("scanning_face_whole.pag")
                hideGuide()
                animateOut()
            }

            override fun onAnimationRepeat(p0: PAGImageView?) {

            }

            override fun onAnimationStart(p0: PAGImageView?) {

            }

            override fun onAnimationUpdate(p0: PAGImageView?) {

            }
        }
        if (left) {
            binding.pagImageViewLeftChose.setComposition(file)
            binding.pagImageViewLeftChose.setRepeatCount(1)
            binding.pagImageViewLeftChose.visibility = View.VISIBLE
            binding.pagImageViewLeftChose.addListener(pagImageViewListener)
            binding.pagImageViewLeftChose.play()
        } else {
            binding.pagImageViewRightChose.setComposition(file)
            binding.pagImageViewRightChose.setRepeatCount(1)
            binding.pagImageViewRightChose.visibility = View.VISIBLE
            binding.pagImageViewRightChose.addListener(pagImageViewListener)
            binding.pagImageViewRightChose.play()
        }

    }

    /**
     * Handles step 0. It reports countdown_show with looks_type "1" when FeatureFlags.active and
     * "2" otherwise, plays the countdown once, and continues the step sequence from its end
     * callback.
     */
    private fun startCountdown() {
        AppLogger.log(TAG, "startCountdown")
        Analytics.report(
            AnalyticsEvent(
                topic_countdown_state = countdownType,
                event_type = "countdown_show",
                looks_type = if (FeatureFlags.active) {
                    "1"
                } else {
                    "2"
                }
            )
        )
        val file = PAGFile.Load(resources.assets, "quiz_count_down.pag")
        binding.pagView.setComposition(file)
        binding.pagView.setRepeatCount(1)
        binding.pagView.visibility = View.VISIBLE
        // The previous listener is removed before the field is replaced, so a restarted countdown
        // cannot call nextStep twice.
        binding.pagView.removeListener(pagViewListener)

        pagViewListener = object : PAGView.PAGViewListener {
            override fun onAnimationCancel(p0: PAGView?) {

            }

            override fun onAnimationEnd(p0: PAGView?) {
                binding.pagView.visibility = View.GONE
                viewModel.nextStep()
            }

            override fun onAnimationRepeat(p0: PAGView?) {

            }

            override fun onAnimationStart(p0: PAGView?) {

            }

            override fun onAnimationUpdate(p0: PAGView?) {

            }
        }
        binding.pagView.addListener(pagViewListener)
        binding.pagView.play()
    }

    /**
     * viewModel.locked makes this a one-time navigation even when the subscription, ad and step 10
     * paths all reach it. choiceQuestion.file must be set, since its path is passed with !!.
     */
    private fun toAnalyseResult() {
        AppLogger.log(TAG, "toAnalyseResult toResultFlag=${viewModel.locked}")
        if (viewModel.locked) {
            return
        }
        viewModel.locked = true
        FaceAnalyseResultFragment.source = "1"
        genderChoice = 0
        findNavController().navigate(
            AnalyseStartDirections.toAnalyseResult(
                viewModel.choiceQuestion.file!!.absolutePath
            )
        )
    }
}
