/*
 * Backs the animal-style face result screen; actionArg must run first, because it sets the
 * lateinit arg that the interpretation, avatar and pet-type calls read, and it emits the result
 * url into state. Save and share both download that url through Repository and report progress on
 * saveStatus. A recommendation feed is built in the shared mutable recommendations list, which
 * getRECMRemote and addRecommend append to before emitting on recmF. updateIsLike keeps
 * per-content-type like counts locally, then writes the like to the dao and the remote service.
 */
package com.elrovik.face.ui.result.vm

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.mode.constant.MaterialConstant
import com.elrovik.face.data.mode.param.UserLike
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.AnimalStyle
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.Interpretation
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.ui.result.ResultAnimalFragmentArgs
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ResultAnimalViewModel : ResultViewModel() {
    var canLoad = true
    var pageIndex = 1
    var hasMore = false
    private var cachedRecommendations: List<RecommendBean>? = null
    private var contentType = -1
    lateinit var arg: ResultAnimalFragmentArgs

    /**
     * A MutableSharedFlow with no replay, so a list emitted while nothing is collecting is
     * dropped, not kept for later collectors.
     */
    val recmF by lazy {
        MutableSharedFlow<List<RecommendBean>>()
    }
    /**
     * Every item appended by getRECMRemote and addRecommend stays here, and its size decides where
     * ads go.
     */
    val recommendations = mutableListOf<RecommendBean>()
    var selectedIds = mutableSetOf<Long>()

    /**
     * Holds EMPTY until actionLoadInterpretation emits, and later collectors see the latest texts.
     */
    val interpretationState = MutableStateFlow<InterpretationState>(InterpretationState.EMPTY)

    /**
     * arg is assigned before actionLoadInterpretation runs, because that method reads the lateinit
     * arg. The state emission runs in a launched coroutine, so it may finish after the calls
     * below.
     */
    fun actionArg(arg: ResultAnimalFragmentArgs) {
        this.arg = arg
        viewModelScope.launch {
            val url = arg.resultPath
            val animalStyle = AnimalStyle.fromStyle(arg.rankType)
            state.emit(Result(url, animalStyle))
        }
        actionLoadInterpretation()
        actionLoadAvatar()

        // Stays -1 when the result has no GraphicsStyle. That value ends up in the guide item
        // built by addRecommend.
        contentType = arg.graphicsStyle?.contentType ?: -1
    }

    /**
     * Throws if called before actionArg has set arg.
     */
    fun actionLoadInterpretation() {
        viewModelScope.launch {
            val ia = Interpretation.findByStyle(arg.rankType)
            interpretationState.emit(
                InterpretationState(
                    AndroidUtils.getString(ia.appearance),
                    AndroidUtils.getString(ia.character),
                    AndroidUtils.getString(ia.psychological),
                    AndroidUtils.getString(ia.summarize)
                )
            )
        }
    }

    /**
     * onCompletion sits upstream of catch, so a successful download emits LOADING, then SUCCESS
     * per item, then IDLE. A failed one emits LOADING, IDLE, then ERROR. flowOn moves only
     * downMovie to the IO dispatcher.
     */
    override fun actionSave() {
        viewModelScope.launch {
            // Reads the url that actionArg has emitted.
            val url = state.value.url
            Repository.instance.downMovie(url)
                .flowOn(Dispatchers.IO)
                .onStart { saveStatus.emit(LoadStatus.LOADING) }
                .onEach { saveStatus.emit(LoadStatus.SUCCESS) }
                .onCompletion { saveStatus.emit(LoadStatus.IDLE) }
                .catch { saveStatus.emit(LoadStatus.ERROR) }
                .collect()
        }
    }

    /**
     * Uses the same status pipeline as actionSave, but the downloaded values go to the caller's
     * collector, which runs after catch and outside it.
     */
    fun actionShare(collector: FlowCollector<Uri?>) {
        viewModelScope.launch {
            val url = state.value.url
            Repository.instance.downMovie(url)
                .flowOn(Dispatchers.IO)
                .onStart { saveStatus.emit(LoadStatus.LOADING) }
                .onEach { saveStatus.emit(LoadStatus.SUCCESS) }
                .onCompletion { saveStatus.emit(LoadStatus.IDLE) }
                .catch { saveStatus.emit(LoadStatus.ERROR) }
                .collect(collector)
        }
    }

    val firstAdIndex = 5
    val adInterval = 4
    val dao = QDatabase.getInstance(App.instance).guideDao()

    /**
     * Replaces the cache with a new list holding the current items from FaceDataHelper.
     * addRecommend appends it when bindCache is true.
     */
    fun refreshCache() {
        cachedRecommendations = FaceDataHelper.getRecommendList().toList()
    }

    fun isRecommendationsEmpty(): Boolean = recommendations.isEmpty()

    /**
     * Each non-empty list from the remote flow is appended to recommendations, and only that new
     * batch is emitted. An empty list, or any exception, emits an empty batch instead.
     */
    suspend fun getRECMRemote() {
        try {
            Repository.instance.randomByTypes(FaceDataHelper.getContentTypes()).flowOn(Dispatchers.IO).collect { list ->
                if (list.isNotEmpty()) {
                    val entities = FaceDataHelper.convertPublishContents(list)
                    val emitList = mutableListOf<RecommendBean>()
                    // Insert ads at specific positions
                    entities.forEach {
                        // The ad counts toward the size, so ads land at indices 5, 9, 13 and so
                        // on. For example, at size 5 an ad goes to index 5 and content to 6.
                        // Contents then fill 7 and 8, and at size 9 the next ad is added.
                        if (recommendations.size >= firstAdIndex && (recommendations.size - firstAdIndex) % adInterval == 0) {
                            val ad = RecommendBean(3)
                            recommendations.add(ad)
                            emitList.add(ad)
                        }
                        val content = RecommendBean(13, it.id, it.uid, it.userHeadPhoto, it.userName, it.contentType, it.mediaUrl, it.likeNum, it.userIsLike, it.text1, it.coverImg)
                        recommendations.add(content)
                        emitList.add(content)
                    }
                    recmF.emit(emitList)
                } else {
                    recmF.emit(mutableListOf())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            recmF.emit(mutableListOf())
        }
    }

    /**
     * Appends a guide item carrying the contentType from actionArg, plus one ad. It then emits the
     * whole recommendations list object rather than a batch, so later appends change what
     * collectors already hold.
     */
    suspend fun addRecommend(type: Int, mediaUrl: String, coverImg: String, bindCache: Boolean = false) {
        val guide = RecommendBean(type, content_type = contentType, media_url = mediaUrl, text1 = coverImg)
        recommendations.add(guide)

        val ad = RecommendBean(3)
        recommendations.add(ad)

        // Nothing is appended here if bindCache is false or refreshCache was never called.
        if (bindCache) {
            cachedRecommendations?.let {
                recommendations.addAll(it)
            }
        }
        recmF.emit(recommendations)
    }

    suspend fun emitRecommendations() {
        recmF.emit(recommendations)
    }

    /**
     * Counts are kept per content_type. A like on an unseen type adds a count of 1, and an unlike
     * on an unseen type changes nothing. Otherwise the count moves by one and the entry is removed
     * at 0 or below, so a count of 1 followed by an unlike removes it.
     */
    fun updateIsLike(recommendBean: RecommendBean) {
        val type = recommendBean.content_type
        val userIsLike = recommendBean.user_is_like
        if (type != null && userIsLike != null) {
            val userLikes = FaceDataHelper.getUserLikes()
            val index = userLikes.indexOfFirst { it.content_type == type }
            if (index == -1) {
                if (userIsLike) {
                    userLikes.add(UserLike(type, 1))
                }
            } else {
                val userLike = userLikes[index]
                if (userIsLike) {
                    userLike.click_num += 1
                } else {
                    userLike.click_num -= 1
                }
                if (userLike.click_num <= 0) {
                    userLikes.removeAt(index)
                }
            }
            FaceDataHelper.saveUserLikes(userLikes)
        }
        // The !! calls need user_is_like, like_num and id to be non-null, or this coroutine
        // throws, even when the local step above was skipped.
        viewModelScope.launch {
            // The dao write on IO and the remote sync run concurrently, and both are awaited.
            val newDeferred = async(Dispatchers.IO) {
                dao.updateRecommendationLike(recommendBean.user_is_like!!, recommendBean.like_num!!, recommendBean.id!!)
            }
            val remoteDeferred = async { syncLike(recommendBean.user_is_like!!, recommendBean.id!!) }
            newDeferred.await()
            remoteDeferred.await()
        }
    }

    /**
     * The response strings are only logged through IntegratedLikeCollector.
     */
    private suspend fun syncLike(isLike: Boolean, recommendId: Long) {
        val li = if (isLike) MaterialConstant.Like.YES else MaterialConstant.Like.NO
        Repository.instance.integratedLike(recommendId, li).flowOn(Dispatchers.IO).collect(IntegratedLikeCollector)
    }

    private object IntegratedLikeCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            AppLogger.log("ResultAnimalViewModel", "integratedLike = $value")
        }
    }

    /** The pet that this result's animal matches: 1 sheep, 2 cat, 3 dog, 4 rabbit, 5 bear, else 0. */
    fun getPetType(): Int = when (AnimalStyle.fromStyle(arg.rankType)) {
        AnimalStyle.SheepStyle -> 1
        AnimalStyle.CatStyle -> 2
        AnimalStyle.DogStyle -> 3
        AnimalStyle.RabbitStyle -> 4
        AnimalStyle.BearStyle -> 5
        else -> 0
    }

    /**
     * Returns the same value as getPetType, so it also needs actionArg to have run.
     */
    fun source(): Int = getPetType()

    companion object
}
