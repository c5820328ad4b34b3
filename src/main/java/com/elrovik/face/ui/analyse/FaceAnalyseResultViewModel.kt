/*
 * Backs the screen that shows one stored face analysis, keyed by an image path, and lets the user
 * request generated dress and hairstyle previews for it. Stored rows are read through QDatabase's
 * guideDao using args.imgPath, mapped into display items with localized names and model drawables,
 * and pushed to the UI over shared flows. A generate request starts in handleCrossDress, which
 * does one of three things: it queries an existing task, submits a recently uploaded image through
 * crossDress, or uploads the file and hands the upload flow to CrossDressCollector. rspSucceed
 * takes a response body, downloads the generated image and writes its path into the matching row.
 * pendingGenerate holds the request in flight and is cleared on failure or after a stored success.
 */
package com.elrovik.face.ui.analyse

import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.DressGuideData
import com.elrovik.face.ui.HairstyleGuideData
import com.elrovik.face.ui.ImgGenerateData
import com.elrovik.face.ui.ImgGenerateStatusData
import com.elrovik.face.ui.LooksTypeResult
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.DateUtils
import com.animalface.filter.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.data.analyse.DressGuide
import app.data.analyse.HairstyleGuide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * args must be assigned before any method or record property is used, because every database
 * lookup is keyed by args.imgPath, and reading an unassigned lateinit property throws
 * UninitializedPropertyAccessException. Throughout the class, generateType 0 selects the dress
 * rows and 1 the hairstyle rows. Any other value makes updateTaskId and rspSucceed skip the
 * database write.
 */
class FaceAnalyseResultViewModel : ViewModel() {

    lateinit var args: FaceAnalyseResultFragmentArgs

    /**
     * Set from the stored result's looksType each time getAnalyseResult finds a row; it stays 0
     * until one is found.
     */
    var looksScore = 0

    var hairstyleScrollOffset = 0
    var hairstyleScrollPosition = 0

    var progress = 0
    var loaded = false

    val hairStyleIds = mutableSetOf<Int>()
    val dressIds = mutableSetOf<Int>()
    var selectedIndex = -1

    var taskId = 0

    /**
     * The generate request in flight. While it is non-null, handleCrossDress answers new requests
     * with status 0 carrying this value instead of starting another. imgGenerateFailed and a
     * successful rspSucceed set it back to null.
     */
    var pendingGenerate: ImgGenerateData? = null

    /**
     * Copied into isFree of every item built by emitHairstyleGuideData and emitDressGuideData, so
     * changing it affects only lists built afterwards.
     */
    var firstRun = false
    var generateProgress = 0
    /**
     * Holds the one delayed poll started by crossDressQueryDelay; starting another poll cancels
     * this one first.
     */
    private var delayJob: Job? = null

    var itemLimit = 8

    /** The open section (0 to 3) and the to-top button's visibility, kept across view recreation. */
    var expandType = 0
    var pageSize = View.GONE

    /**
     * All four flows are MutableSharedFlow with no replay. emit suspends until every current
     * collector has taken the value, and a value emitted while nothing collects is dropped. The UI
     * must therefore be collecting before the emit methods run if it is to see their data.
     */
    val looksTypeResultF by lazy {
        MutableSharedFlow<LooksTypeResult>()
    }
    val dressGuideDataListF by lazy {
        MutableSharedFlow<List<DressGuideData>>()
    }
    val hairstyleGuideDataListF by lazy {
        MutableSharedFlow<List<HairstyleGuideData>>()
    }
    /**
     * Carries generate status: code 0 with the pending request when a new request is turned away,
     * and code 1 with the failed request from imgGenerateFailed.
     */
    val imgGenerateStatusF by lazy {
        MutableSharedFlow<ImgGenerateStatusData>()
    }
    /**
     * Loads the stored analysis for args.imgPath and, only when a row exists, records its score
     * and emits the item built by FaceDataHelper. With no row nothing is emitted and looksScore
     * keeps its previous value.
     */
    fun getAnalyseResult() {
        viewModelScope.launch {
            val result = QDatabase.getInstance(App.app).guideDao.getAnalyseResult(args.imgPath) ?: return@launch
            AppLogger.log("FaceAnalyseResultViewModel", "emit LooksTypeResult")
            looksScore = result.looksType
            looksTypeResultF.emit(FaceDataHelper.createResultItem(result))
        }
    }

    /**
     * Returns true for indexes divisible by three, so in a list of seven items indexes 0, 3 and 6
     * get isShowBannerAd set.
     */
    private fun isThirdItem(itemIndex: Int): Boolean {
        val isThirdItem = (itemIndex % 3 == 0)
        return isThirdItem
    }

    /**
     * Maps stored hairstyle rows to list items in the same order and emits the whole list once on
     * hairstyleGuideDataListF. When DateUtils.isAdSubLimitReached() returns true, only the first
     * row is kept, so five stored rows yield one item. Every item starts with isLoading false and
     * isFree equal to firstRun at the moment of the call.
     */
    fun emitHairstyleGuideData(dbData: List<HairstyleGuide>) {
        val data = arrayListOf<HairstyleGuideData>()
        val list = if (DateUtils.isAdSubLimitReached()) {
            dbData.subList(0, 1)
        } else {
            dbData
        }
        // index counts positions in the possibly trimmed list, so the banner flag is always set on
        // the first item built.
        list.forEachIndexed { index, guide ->
            data.add(
                HairstyleGuideData(
                    hairstyleId = guide.hairstyleId,
                    imgPath = guide.imgPath,
                    hairstyleName = getHairNameRes(guide.hairstyleId),
                    resultImgPath = guide.resultImgPath,
                    modelImgResId = getHairstyleImageRes(guide.hairstyleId, guide.skin),
                    isFree = firstRun,
                    fit = guide.fit,
                    taskId = guide.taskId,
                    isLoading = false,
                    isShowBannerAd = isThirdItem(index)
                )
            )
        }
        // emit suspends, so the finished list is handed to a coroutine, while the list itself is
        // built synchronously on the caller's thread before that.
        viewModelScope.launch {
            AppLogger.log("FaceAnalyseResultViewModel", "emitHairstyleGuideData")
            hairstyleGuideDataListF.emit(data)
        }
    }

    /**
     * Same trimming, ordering and flags as emitHairstyleGuideData, but for dress rows.
     * DressGuideData is built with positional arguments, so reordering them changes which field
     * receives each value.
     */
    fun emitDressGuideData(dbData: List<DressGuide>) {
        val data = arrayListOf<DressGuideData>()
        val list = if (DateUtils.isAdSubLimitReached()) {
            dbData.subList(0, 1)
        } else {
            dbData
        }
        list.forEachIndexed { index, guide ->
            data.add(
                DressGuideData(
                    guide.imgPath,
                    guide.dressId,
                    getDressNameRes(guide.dressId),
                    guide.resultImgPath,
                    getDressImageRes(guide.dressId, guide.skin),
                    firstRun,
                    guide.fit,
                    guide.taskId,
                    false,
                    isThirdItem(index)
                )
            )
        }
        viewModelScope.launch {
            AppLogger.log("FaceAnalyseResultViewModel", "emitDressGuideData")
            dressGuideDataListF.emit(data)
        }
    }

    /**
     * Starts one generate request for a dress (generateType 0) or hairstyle (1) style. A request
     * that arrives while pendingGenerate is set gets status 0 emitted from a new coroutine, and
     * nothing else happens. Otherwise the request is recorded and one path runs: a taskId other
     * than -1 is only queried, an upload from the last three days is reused by URL, and in every
     * remaining case the local file is uploaded first.
     */
    fun handleCrossDress(generateType: Int, hairStyle: Int, taskId: Long) {
        AppLogger.log(
            "FaceAnalyseResultViewModel",
            "handleCrossDress generateType=$generateType ; hairStyle=$hairStyle"
        )
        if (pendingGenerate != null) {
            AppLogger.log("FaceAnalyseResultViewModel", "GENERATE_STATUS_ING")
            viewModelScope.launch {
                imgGenerateStatusF.emit(ImgGenerateStatusData(0, pendingGenerate))
            }
        } else {
            viewModelScope.launch {
                // Recorded as the coroutine's first step, so that imgGenerateFailed and rspSucceed
                // report and clear this request. The style id is kept as a string.
                pendingGenerate = ImgGenerateData(generateType, args.imgPath, hairStyle.toString())
                // a task already exists, only query its result
                if (taskId != -1L) {
                    crossDressQuery(generateType, hairStyle, taskId)
                    return@launch
                }
                val result = QDatabase.getInstance(App.app).guideDao.getAnalyseResult(args.imgPath)!!
                AppLogger.log("FaceAnalyseResultViewModel", "ossInsertTime = ${result.ossInsertTime}")
                AppLogger.log("FaceAnalyseResultViewModel", "ossImgKey = ${result.ossImgKey}")
                AppLogger.log("FaceAnalyseResultViewModel", "ossImgUrl = ${result.ossImgUrl}")
                // reuse the uploaded image for up to 3 days
                if (result.ossInsertTime > 0L &&
                    DateUtils.daysBetween(result.ossInsertTime, System.currentTimeMillis()) <= 3
                ) {
                    // An ossInsertTime of 0 means no upload is recorded, and it always falls
                    // through to the upload below. For example, an upload two days old passes the
                    // check, and its stored ossImgUrl is submitted directly.
                    crossDress(generateType, result.ossImgUrl, hairStyle)
                    return@launch
                }
                AppLogger.log("FaceAnalyseResultViewModel", "\u4e0a\u4f20\u56fe\u7247\u5230 AliOss")
                // The upload flow runs on Dispatchers.IO through flowOn. Any exception it or the
                // collector throws ends the request through imgGenerateFailed, which emits status
                // 1 and clears pendingGenerate.
                try {
                    Repository.uploadFile(File(args.imgPath).toUri())
                        .flowOn(Dispatchers.IO)
                        .collect(CrossDressCollector<Unit>(this@FaceAnalyseResultViewModel, generateType, hairStyle))
                } catch (e: Exception) {
                    e.printStackTrace()
                    imgGenerateFailed()
                }
            }
        }
    }

    /**
     * This submits the task; a queued task's id is stored and it is queried again after the
     * returned queue time, in seconds.
     */
    fun crossDress(generateType: Int, imgUrl: String, hairStyle: Int) {
        AppLogger.log("FaceAnalyseResultViewModel", "crossDress imgUrl=$imgUrl ; hairStyle=$hairStyle")
        // Returns at once; the submission runs in viewModelScope and is cancelled together with
        // the ViewModel.
        viewModelScope.launch {
            crossDressTask(imgUrl, generateType, hairStyle)
        }
    }

    /**
     * Launches a query for a task already known by its id, which is what handleCrossDress does
     * when given a taskId other than -1.
     */
    fun crossDressQuery(generateType: Int, hairStyle: Int, taskId: Long) {
        AppLogger.log("FaceAnalyseResultViewModel", "crossDressQuery hairStyle=$hairStyle ; taskId=$taskId")
        viewModelScope.launch {
            // A pending task is polled again after its queue time; a done task delivers its
            // result.
            crossDressQueryTask(taskId, hairStyle, generateType)
        }
    }

    /**
     * Schedules a later poll through crossDressQueryDelayTask, passing delayTime through
     * unchanged. Any earlier delayed poll started here is cancelled first, so at most one of them
     * is active at a time.
     */
    fun crossDressQueryDelay(generateType: Int, hairStyle: Int, taskId: Long, delayTime: Int) {
        if (delayJob != null) {
            delayJob?.cancel()
            delayJob = null
        }
        delayJob = viewModelScope.launch {
            crossDressQueryDelayTask(delayTime, hairStyle, generateType, taskId)
        }
    }

    /**
     * Cancels the delayed poll but keeps the reference. A later crossDressQueryDelay cancels it
     * again, which has no effect on a job that is already cancelled.
     */
    fun cancelDelayJob() {
        delayJob?.cancel()
    }

    /**
     * Emits status 1 with the current request and only then clears pendingGenerate, so collectors
     * still receive the request that failed. When nothing is pending, the status carries null.
     */
    fun imgGenerateFailed() {
        AppLogger.log("FaceAnalyseResultViewModel", "imgGenerateFailed")
        viewModelScope.launch {
            imgGenerateStatusF.emit(ImgGenerateStatusData(1, pendingGenerate))
            pendingGenerate = null
        }
    }

    /**
     * Downloads into a CROSS_DRESS folder under AndroidUtils.getFileDir(), naming the file after
     * the current time in milliseconds so that each download gets its own name unless two start in
     * the same millisecond. rspSucceed treats a null return as a failed request.
     */
    private suspend fun downLoadImg(fileUrl: String): File? {
        AppLogger.log("FaceAnalyseResultViewModel", "downLoadImg fileUrl=$fileUrl")
        val dir = File(AndroidUtils.getFileDir(), "CROSS_DRESS")
        return Repository.downLoadFile(fileUrl, dir, System.currentTimeMillis().toString())
    }

    /**
     * Stores a task id on the hairstyle row for args.imgPath and this hairstyle id.
     * emitHairstyleGuideData copies the row's taskId into its item, so later lists carry this
     * task.
     */
    private suspend fun updateHairstyleGuide(hairstyleId: String, taskId: Long) {
        AppLogger.log(
            "FaceAnalyseResultViewModel",
            "updateHairstyleGuide hairstyleId=$hairstyleId ; taskId=$taskId"
        )
        val database = QDatabase.getInstance(App.app)
        database.guideDao.updateHairstyleTaskId(
            imgPath = args.imgPath,
            hairstyleId = hairstyleId,
            taskId = taskId
        )
    }

    /**
     * Dress counterpart of updateHairstyleGuide, keyed by args.imgPath and the dress id.
     */
    private suspend fun updateDressGuide(dressId: String, taskId: Long) {
        AppLogger.log("FaceAnalyseResultViewModel", "updateDressGuide dressId=$dressId ; taskId=$taskId")
        val database = QDatabase.getInstance(App.app)
        database.guideDao.updateDressTaskId(imgPath = args.imgPath, dressId = dressId, taskId = taskId)
    }

    /**
     * Sends the task id to the dress row for generateType 0 or to the hairstyle row for 1, on
     * Dispatchers.IO; any other type writes nothing. The int style id is converted to the string
     * key used by the guide rows.
     */
    suspend fun updateTaskId(generateType: Int, styleId: Int, taskId: Long) {
        if (generateType == 0) {
            withContext(Dispatchers.IO) {
                updateDressGuide(styleId.toString(), taskId)
            }
        } else if (generateType == 1) {
            withContext(Dispatchers.IO) {
                updateHairstyleGuide(styleId.toString(), taskId)
            }
        }
    }

    /**
     * Handles a generate response body. Gson parses it as ApiResponse<FaceAgeResult> through a
     * TypeToken, because the generic type is otherwise erased at runtime. Code 0 downloads
     * rsp.data.url and writes the local path into the dress or hairstyle row chosen by
     * generateType. Any other code, or a download that returns null, goes through
     * imgGenerateFailed.
     */
    suspend fun rspSucceed(content: String, generateType: Int, resId: Int) {
        val type = object : TypeToken<ApiResponse<FaceAgeResult>>() {}.type
        val rsp = Gson().fromJson<ApiResponse<FaceAgeResult>>(content, type)
        when (rsp.code) {
            0 -> {
                val file = withContext(Dispatchers.IO) {
                    downLoadImg(rsp.data.url)
                }
                if (file == null) {
                    imgGenerateFailed()
                } else {
                    if (generateType == 0) {
                        withContext(Dispatchers.IO) {
                            handleDressSucceed(resId.toString(), file.absolutePath)
                        }
                    } else if (generateType == 1) {
                        withContext(Dispatchers.IO) {
                            handleHairSucceed(resId.toString(), file.absolutePath)
                        }
                    }
                    // Cleared after the database write without emitting any status. For a
                    // generateType other than 0 or 1, nothing is written but the request is still
                    // cleared.
                    pendingGenerate = null
                }
            }

            else -> {
                imgGenerateFailed()
            }
        }
    }

    /**
     * Writes the downloaded image path into the dress row for args.imgPath and dressId; rspSucceed
     * calls it on Dispatchers.IO.
     */
    suspend fun handleDressSucceed(dressId: String, resultImgPath: String) {
        AppLogger.log(
            "FaceAnalyseResultViewModel",
            "handleDressSucceed dressId=$dressId ; resultImgPath=$resultImgPath"
        )
        val database = QDatabase.getInstance(App.app)
        database.guideDao.updateDressResult(
            imgPath = args.imgPath,
            dressId = dressId,
            resultImgPath = resultImgPath
        )
    }

    /**
     * Writes the downloaded image path into the hairstyle row for args.imgPath and hairstyleId;
     * rspSucceed calls it on Dispatchers.IO.
     */
    suspend fun handleHairSucceed(hairstyleId: String,resultImgPath: String){
        AppLogger.log(
            "FaceAnalyseResultViewModel",
            "handleHairSucceed hairstyleId=$hairstyleId ; resultImgPath=$resultImgPath"
        )
        val database = QDatabase.getInstance(App.app)
        database.guideDao.updateHairstyleResult(
            imgPath = args.imgPath,
            hairstyleId = hairstyleId,
            resultImgPath = resultImgPath
        )
    }
    /**
     * Each read of these two properties asks guideDao for a new Flow keyed by the current
     * args.imgPath. A collector therefore keeps the key it started with, even if args is replaced
     * later.
     */
    val hairstyleRecords: Flow<List<HairstyleGuide>>
        get() = QDatabase.getInstance(App.app)
            .guideDao.getHairstyleGuides(args.imgPath)
    val dressRecords: Flow<List<DressGuide>>
        get() = QDatabase.getInstance(App.app)
            .guideDao.getDressGuides(args.imgPath)

    val selectedUrls = mutableSetOf<String>()

    /**
     * Maps a hairstyle id string to its localized name, and any id without a branch gets
     * hair_name_1. Resource numbers do not follow id order: for example, 50080 maps to
     * hair_name_22 while 50081 maps to hair_name_14, so each id has to be matched one by one.
     */
    fun getHairNameRes(hairstyleId: String): String {
        val resId =  when (hairstyleId) {
            "50025" -> R.string.hair_name_2
            "50026" -> R.string.hair_name_3
            "50027" -> R.string.hair_name_4
            "50028" -> R.string.hair_name_5
            "50029" -> R.string.hair_name_6
            "50030" -> R.string.hair_name_7
            "50031" -> R.string.hair_name_8
            "50032" -> R.string.hair_name_9
            "50033" -> R.string.hair_name_10
            "50034" -> R.string.hair_name_11
            "50035" -> R.string.hair_name_12
            "50079" -> R.string.hair_name_13
            "50080" -> R.string.hair_name_22
            "50081" -> R.string.hair_name_14
            "50082" -> R.string.hair_name_15
            "50083" -> R.string.hair_name_16
            "50084" -> R.string.hair_name_17
            "50085" -> R.string.hair_name_18
            "50086" -> R.string.hair_name_19
            "50087" -> R.string.hair_name_20
            "50088" -> R.string.hair_name_21
            "50099" -> R.string.hair_name_23
            "50100" -> R.string.hair_name_32
            "50101" -> R.string.hair_name_24
            "50102" -> R.string.hair_name_25
            "50103" -> R.string.hair_name_26
            "50104" -> R.string.hair_name_27
            "50105" -> R.string.hair_name_28
            "50106" -> R.string.hair_name_29
            "50107" -> R.string.hair_name_30
            "50108" -> R.string.hair_name_31
            "50119" -> R.string.hair_name_33
            "50120" -> R.string.hair_name_42
            "50121" -> R.string.hair_name_34
            "50122" -> R.string.hair_name_35
            "50123" -> R.string.hair_name_36
            "50124" -> R.string.hair_name_37
            "50125" -> R.string.hair_name_38
            "50126" -> R.string.hair_name_39
            "50127" -> R.string.hair_name_40
            "50128" -> R.string.hair_name_41
            "50129" -> R.string.hair_name_43
            "50130" -> R.string.hair_name_44
            "50131" -> R.string.hair_name_45
            "50132" -> R.string.hair_name_46
            "50133" -> R.string.hair_name_47
            "50134" -> R.string.hair_name_48
            "50135" -> R.string.hair_name_49
            "50136" -> R.string.hair_name_50
            "50137" -> R.string.hair_name_51
            "50138" -> R.string.hair_name_52
            "50139" -> R.string.hair_name_53
            "50141" -> R.string.hair_name_55
            "50142" -> R.string.hair_name_56
            "50143" -> R.string.hair_name_57
            "50144" -> R.string.hair_name_58
            else -> {
                R.string.hair_name_1
            }
        }
        return AndroidUtils.getStringById(resId)
    }

    /**
     * Returns the drawable resource id of a hairstyle's model picture, not a loaded image. Only
     * 50139 depends on skin: skin 3 gives model_hairstyle_53 and every other skin gives
     * model_hairstyle_54. Ids without a branch, such as 50140, fall back to model_hairstyle_1.
     */
    fun getHairstyleImageRes(hairstyleId: String, skin: Int): Int {
        return when (hairstyleId) {
            "50025" -> R.drawable.model_hairstyle_2
            "50026" -> R.drawable.model_hairstyle_3
            "50027" -> R.drawable.model_hairstyle_4
            "50028" -> R.drawable.model_hairstyle_5
            "50029" -> R.drawable.model_hairstyle_6
            "50030" -> R.drawable.model_hairstyle_7
            "50031" -> R.drawable.model_hairstyle_8
            "50032" -> R.drawable.model_hairstyle_9
            "50033" -> R.drawable.model_hairstyle_10
            "50034" -> R.drawable.model_hairstyle_11
            "50035" -> R.drawable.model_hairstyle_12
            "50079" -> R.drawable.model_hairstyle_13
            "50080" -> R.drawable.model_hairstyle_22
            "50081" -> R.drawable.model_hairstyle_14
            "50082" -> R.drawable.model_hairstyle_15
            "50083" -> R.drawable.model_hairstyle_16
            "50084" -> R.drawable.model_hairstyle_17
            "50085" -> R.drawable.model_hairstyle_18
            "50086" -> R.drawable.model_hairstyle_19
            "50087" -> R.drawable.model_hairstyle_20
            "50088" -> R.drawable.model_hairstyle_21
            "50099" -> R.drawable.model_hairstyle_23
            "50100" -> R.drawable.model_hairstyle_32
            "50101" -> R.drawable.model_hairstyle_24
            "50102" -> R.drawable.model_hairstyle_25
            "50103" -> R.drawable.model_hairstyle_26
            "50104" -> R.drawable.model_hairstyle_27
            "50105" -> R.drawable.model_hairstyle_28
            "50106" -> R.drawable.model_hairstyle_29
            "50107" -> R.drawable.model_hairstyle_30
            "50108" -> R.drawable.model_hairstyle_31
            "50119" -> R.drawable.model_hairstyle_33
            "50120" -> R.drawable.model_hairstyle_42
            "50121" -> R.drawable.model_hairstyle_34
            "50122" -> R.drawable.model_hairstyle_35
            "50123" -> R.drawable.model_hairstyle_36
            "50124" -> R.drawable.model_hairstyle_37
            "50125" -> R.drawable.model_hairstyle_38
            "50126" -> R.drawable.model_hairstyle_39
            "50127" -> R.drawable.model_hairstyle_40
            "50128" -> R.drawable.model_hairstyle_41
            "50129" -> R.drawable.model_hairstyle_43
            "50130" -> R.drawable.model_hairstyle_44
            "50131" -> R.drawable.model_hairstyle_45
            "50132" -> R.drawable.model_hairstyle_46
            "50133" -> R.drawable.model_hairstyle_47
            "50134" -> R.drawable.model_hairstyle_48
            "50135" -> R.drawable.model_hairstyle_49
            "50136" -> R.drawable.model_hairstyle_50
            "50137" -> R.drawable.model_hairstyle_51
            "50138" -> R.drawable.model_hairstyle_52
            "50139" -> {
                if (skin == 3) {
                    R.drawable.model_hairstyle_53
                } else {
                    R.drawable.model_hairstyle_54
                }
            }
            "50141" -> R.drawable.model_hairstyle_55
            "50142" -> R.drawable.model_hairstyle_56
            "50143" -> R.drawable.model_hairstyle_57
            "50144" -> R.drawable.model_hairstyle_58
            else -> {
                R.drawable.model_hairstyle_1
            }
        }
    }

    /**
     * Maps a dress id string to its localized name, with dress_name_1 for unmatched ids. Four
     * entries (50012, 50017, 50022, 50023) use the id itself as the resource suffix, while the
     * rest use a running number out of id order, as with 50090 mapping to dress_name_40.
     */
    fun getDressNameRes(dressId: String): String {
        val resId = when (dressId) {
            "50005" -> R.string.dress_name_2
            "50006" -> R.string.dress_name_3
            "50007" -> R.string.dress_name_4
            "50008" -> R.string.dress_name_5
            "50009" -> R.string.dress_name_6
            "50010" -> R.string.dress_name_7
            "50011" -> R.string.dress_name_8
            "50012" -> R.string.dress_name_50012
            "50015" -> R.string.dress_name_12
            "50016" -> R.string.dress_name_13
            "50017" -> R.string.dress_name_50017
            "50018" -> R.string.dress_name_15
            "50019" -> R.string.dress_name_16
            "50020" -> R.string.dress_name_17
            "50021" -> R.string.dress_name_18
            "50022" -> R.string.dress_name_50022
            "50023" -> R.string.dress_name_50023
            "50050" -> R.string.dress_name_66
            "50052" -> R.string.dress_name_67
            "50054" -> R.string.dress_name_68
            "50062" -> R.string.dress_name_69
            "50065" -> R.string.dress_name_70
            "50069" -> R.string.dress_name_21
            "50070" -> R.string.dress_name_22
            "50071" -> R.string.dress_name_23
            "50072" -> R.string.dress_name_24
            "50073" -> R.string.dress_name_25
            "50074" -> R.string.dress_name_26
            "50075" -> R.string.dress_name_27
            "50076" -> R.string.dress_name_28
            "50077" -> R.string.dress_name_29
            "50078" -> R.string.dress_name_30
            "50089" -> R.string.dress_name_31
            "50109" -> R.string.dress_name_41
            "50162" -> R.string.dress_name_71
            "50167" -> R.string.dress_name_72
            "50170" -> R.string.dress_name_73
            "50179" -> R.string.dress_name_74
            "50181" -> R.string.dress_name_75
            "50184" -> R.string.dress_name_76
            "50192" -> R.string.dress_name_77
            "50196" -> R.string.dress_name_78
            "50203" -> R.string.dress_name_79
            "50205" -> R.string.dress_name_80
            "50208" -> R.string.dress_name_81
            "50234" -> R.string.dress_name_83
            "50239" -> R.string.dress_name_84
            "50253" -> R.string.dress_name_88
            "50277" -> R.string.dress_name_89
            "50279" -> R.string.dress_name_90
            "50282" -> R.string.dress_name_91
            "50296" -> R.string.dress_name_82
            "50300" -> R.string.dress_name_92
            "50301" -> R.string.dress_name_93
            "50310" -> R.string.dress_name_94
            "50311" -> R.string.dress_name_95
            "50090" -> R.string.dress_name_40
            "50091" -> R.string.dress_name_32
            "50092" -> R.string.dress_name_33
            "50093" -> R.string.dress_name_34
            "50094" -> R.string.dress_name_35
            "50095" -> R.string.dress_name_36
            "50096" -> R.string.dress_name_37
            "50097" -> R.string.dress_name_38
            "50098" -> R.string.dress_name_39
            "50110" -> R.string.dress_name_50
            "50111" -> R.string.dress_name_42
            "50112" -> R.string.dress_name_43
            "50113" -> R.string.dress_name_44
            "50114" -> R.string.dress_name_45
            "50115" -> R.string.dress_name_46
            "50116" -> R.string.dress_name_47
            "50117" -> R.string.dress_name_48
            "50118" -> R.string.dress_name_49
            "50145" -> R.string.dress_name_52
            "50146" -> R.string.dress_name_53
            "50147" -> R.string.dress_name_54
            "50148" -> R.string.dress_name_55
            "50149" -> R.string.dress_name_56
            "50150" -> R.string.dress_name_57
            "50151" -> R.string.dress_name_58
            "50152" -> R.string.dress_name_59
            "50153" -> R.string.dress_name_60
            "50154" -> R.string.dress_name_61
            "50155" -> R.string.dress_name_62
            "50156" -> R.string.dress_name_63
            "50157" -> R.string.dress_name_64
            "50158" -> R.string.dress_name_51
            "50242" -> R.string.dress_name_85
            "50243" -> R.string.dress_name_86
            "50244" -> R.string.dress_name_87
            else -> {
                R.string.dress_name_1
            }
        }
        return AndroidUtils.getStringById(resId)
    }

    /**
     * Returns the model drawable id for a dress, choosing a variant by skin where the id has one.
     * The branch shapes differ per id: some have separate drawables for skin 1, 2 and 3 plus a
     * default, some share the default between every skin except 2 and 3, and some test a single
     * skin value. Unmatched ids fall back to model_dress_50004.
     */
    fun getDressImageRes(dressId: String, skin: Int): Int {
        return when (dressId) {
            "50005" -> R.drawable.model_dress_50005
            "50006" -> R.drawable.model_dress_50006
            "50007" -> R.drawable.model_dress_50007
            "50008" -> R.drawable.model_dress_50008
            "50009" -> R.drawable.model_dress_50009
            "50010" -> R.drawable.model_dress_50010
            "50011" -> R.drawable.model_dress_50011
            "50012" -> R.drawable.model_dress_50012
            "50015" -> R.drawable.model_dress_50015
            "50016" -> R.drawable.model_dress_50016
            "50017" -> R.drawable.model_dress_50017
            "50018" -> R.drawable.model_dress_50018
            "50019" -> R.drawable.model_dress_50019
            "50020" -> R.drawable.model_dress_50020
            "50021" -> R.drawable.model_dress_50021
            "50022" -> R.drawable.model_dress_50022
            "50023" -> R.drawable.model_dress_50023
            "50050" -> {
                // For 50050, skin 2 gives model_dress_latin_66, and skin 0 or any value above 3
                // gives model_dress_66. 50054, 50062, 50162, 50179, 50181, 50184, 50192 and 50203
                // use the same four-way shape.
                when (skin) {
                    1 -> R.drawable.model_dress_white_66
                    2 -> R.drawable.model_dress_latin_66
                    3 -> R.drawable.model_dress_black_66
                    else -> R.drawable.model_dress_66
                }
            }
            "50052" -> R.drawable.model_dress_67
            "50054" -> {
                when (skin) {
                    1 -> R.drawable.model_dress_white_68
                    2 -> R.drawable.model_dress_latin_68
                    3 -> R.drawable.model_dress_black_68
                    else -> R.drawable.model_dress_68
                }
            }
            "50062" -> {
                when (skin) {
                    1 -> R.drawable.model_dress_white_69
                    2 -> R.drawable.model_dress_latin_69
                    3 -> R.drawable.model_dress_black_69
                    else -> R.drawable.model_dress_69
                }
            }
            "50065" -> R.drawable.model_dress_70
            "50069" -> if (skin == 0) {
                // Here only skin 0 selects the plain drawable, and skins 1, 2 and 3 all get
                // model_dress_white_21; 50071 below follows the same rule.
                R.drawable.model_dress_21
            } else {
                R.drawable.model_dress_white_21
            }
            "50070" -> R.drawable.model_dress_22
            "50071" -> if (skin == 0) {
                R.drawable.model_dress_23
            } else {
                R.drawable.model_dress_white_23
            }
            "50072" -> R.drawable.model_dress_24
            "50073" -> R.drawable.model_dress_25
            "50074" -> R.drawable.model_dress_26
            "50075" -> R.drawable.model_dress_27
            "50076" -> R.drawable.model_dress_28
            "50077" -> R.drawable.model_dress_29
            "50078" -> R.drawable.model_dress_30
            "50089" -> R.drawable.model_dress_31
            "50109" -> {
                // 50109 switches only for skin 3, as 50115 does below, while 50091 and 50111
                // switch only for skin 1.
                if (skin == 3) R.drawable.model_dress_black_41 else R.drawable.model_dress_41
            }
            "50162" -> when (skin) {
                1 -> R.drawable.model_dress_white_71
                2 -> R.drawable.model_dress_latin_71
                3 -> R.drawable.model_dress_black_71
                else -> R.drawable.model_dress_71
            }
            "50167" -> when (skin) {
                // 50167 has no skin 1 branch, so skins 0 and 1 both fall through to
                // model_dress_white_72. 50170, 50196, 50205, 50208 and 50296 have the same
                // three-way shape.
                2 -> R.drawable.model_dress_latin_72
                3 -> R.drawable.model_dress_black_72
                else -> R.drawable.model_dress_white_72
            }
            "50170" -> when (skin) {
                2 -> R.drawable.model_dress_latin_73
                3 -> R.drawable.model_dress_black_73
                else -> R.drawable.model_dress_white_73
            }
            "50179" -> when (skin) {
                1 -> R.drawable.model_dress_white_74
                2 -> R.drawable.model_dress_latin_74
                3 -> R.drawable.model_dress_black_74
                else -> R.drawable.model_dress_74
            }
            "50181" -> when (skin) {
                1 -> R.drawable.model_dress_white_75
                2 -> R.drawable.model_dress_latin_75
                3 -> R.drawable.model_dress_black_75
                else -> R.drawable.model_dress_75
            }
            "50184" -> when (skin) {
                1 -> R.drawable.model_dress_white_76
                2 -> R.drawable.model_dress_latin_76
                3 -> R.drawable.model_dress_black_76
                else -> R.drawable.model_dress_76
            }
            "50192" -> when (skin) {
                1 -> R.drawable.model_dress_white_77
                2 -> R.drawable.model_dress_latin_77
                3 -> R.drawable.model_dress_black_77
                else -> R.drawable.model_dress_77
            }
            "50196" -> when (skin) {
                2 -> R.drawable.model_dress_latin_78
                3 -> R.drawable.model_dress_black_78
                else -> R.drawable.model_dress_white_78
            }
            "50203" -> when (skin) {
                1 -> R.drawable.model_dress_white_79
                2 -> R.drawable.model_dress_latin_79
                3 -> R.drawable.model_dress_black_79
                else -> R.drawable.model_dress_79
            }
            "50205" -> when (skin) {
                2 -> R.drawable.model_dress_latin_80
                3 -> R.drawable.model_dress_black_80
                else -> R.drawable.model_dress_white_80
            }
            "50208" -> when (skin) {
                2 -> R.drawable.model_dress_latin_81
                3 -> R.drawable.model_dress_black_81
                else -> R.drawable.model_dress_white_81
            }
            "50234" -> when (skin) {
                // Only skin 2 has its own picture for 50234, and every other skin, 3 included,
                // gets model_dress_white_83. 50253, 50300, 50301, 50310 and 50311 follow the same
                // rule, as do 50242 to 50244 below.
                2 -> R.drawable.model_dress_latin_83
                else -> R.drawable.model_dress_white_83
            }
            "50239" -> when (skin) {
                // For 50239, skin 3 has no branch, so it shares model_dress_84 with skin 0; 50277,
                // 50279 and 50282 follow the same shape.
                1 -> R.drawable.model_dress_white_84
                2 -> R.drawable.model_dress_latin_84
                else -> R.drawable.model_dress_84
            }
            "50253" -> when (skin) {
                2 -> R.drawable.model_dress_latin_88
                else -> R.drawable.model_dress_white_88
            }
            "50277" -> when (skin) {
                1 -> R.drawable.model_dress_white_89
                2 -> R.drawable.model_dress_latin_89
                else -> R.drawable.model_dress_89
            }
            "50279" -> when (skin) {
                1 -> R.drawable.model_dress_white_90
                2 -> R.drawable.model_dress_latin_90
                else -> R.drawable.model_dress_90
            }
            "50282" -> when (skin) {
                1 -> R.drawable.model_dress_white_91
                2 -> R.drawable.model_dress_latin_91
                else -> R.drawable.model_dress_91
            }
            "50296" -> when (skin) {
                2 -> R.drawable.model_dress_latin_82
                3 -> R.drawable.model_dress_black_82
                else -> R.drawable.model_dress_white_82
            }
            "50300" -> when (skin) {
                2 -> R.drawable.model_dress_latin_92
                else -> R.drawable.model_dress_white_92
            }
            "50301" -> when (skin) {
                2 -> R.drawable.model_dress_latin_93
                else -> R.drawable.model_dress_white_93
            }
            "50310" -> when (skin) {
                2 -> R.drawable.model_dress_latin_94
                else -> R.drawable.model_dress_white_94
            }
            "50311" -> when (skin) {
                2 -> R.drawable.model_dress_latin_95
                else -> R.drawable.model_dress_white_95
            }
            "50090" -> R.drawable.model_dress_40
            "50091" -> if (skin == 1) R.drawable.model_dress_white_32 else R.drawable.model_dress_32
            "50092" -> R.drawable.model_dress_33
            "50093" -> R.drawable.model_dress_34
            "50094" -> R.drawable.model_dress_35
            "50095" -> R.drawable.model_dress_36
            "50096" -> R.drawable.model_dress_37
            "50097" -> R.drawable.model_dress_38
            "50098" -> R.drawable.model_dress_39
            "50110" -> R.drawable.model_dress_50
            "50111" -> if (skin == 1) R.drawable.model_dress_white_42 else R.drawable.model_dress_42
            "50112" -> R.drawable.model_dress_43
            "50113" -> R.drawable.model_dress_44
            "50114" -> R.drawable.model_dress_45
            "50115" -> if (skin == 3) R.drawable.model_dress_black_46 else R.drawable.model_dress_46
            "50116" -> R.drawable.model_dress_47
            "50117" -> R.drawable.model_dress_48
            "50118" -> R.drawable.model_dress_49
            "50145" -> {
                // For 50145, skin 1 picks model_dress_52 and every other skin picks
                // model_dress_65, a drawable that no other branch uses.
                if(skin == 1) {
                    R.drawable.model_dress_52
                } else {
                    R.drawable.model_dress_65
                }
            }
            "50146" -> R.drawable.model_dress_53
            "50147" -> R.drawable.model_dress_54
            "50148" -> R.drawable.model_dress_55
            "50149" -> R.drawable.model_dress_56
            "50150" -> R.drawable.model_dress_57
            "50151" -> R.drawable.model_dress_58
            "50152" -> R.drawable.model_dress_59
            "50153" -> R.drawable.model_dress_60
            "50154" -> R.drawable.model_dress_61
            "50155" -> R.drawable.model_dress_62
            "50156" -> R.drawable.model_dress_63
            "50157" -> R.drawable.model_dress_64
            "50158" -> R.drawable.model_dress_51
            "50242" -> if (skin == 2) R.drawable.model_dress_latin_85 else R.drawable.model_dress_white_85
            "50243" -> if (skin == 2) R.drawable.model_dress_latin_86 else R.drawable.model_dress_white_86
            "50244" -> if (skin == 2) R.drawable.model_dress_latin_87 else R.drawable.model_dress_white_87
            else -> {
                R.drawable.model_dress_50004
            }
        }
    }

    companion object
}
