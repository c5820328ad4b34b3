/*
 * Builds the feed list for one screen and publishes it through a shared flow. Remote content from
 * Repository replaces the local database table and is turned into RecommendBean rows: a header
 * first, then content, with type-3 items placed at regular positions. loadLocalRecommendBeans
 * rebuilds the list offline from stored rows and cachedBeans. Like toggles update saved
 * per-content-type counts first, then the database row and the remote service concurrently.
 * recommendBeans keeps the list built so far across loads, and cachedBeans must be filled by
 * loadCachedBeans before the isCache path or the local load can use it.
 */
package com.elrovik.face.ui.selected

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.mode.constant.MaterialConstant
import com.elrovik.face.data.mode.param.UserLike
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.RecommendBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectedViewModel : ViewModel() {
    val dao = QDatabase.getInstance(App.application).getGuideDao()
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted while nothing collects is dropped.
     */
    val recmFlow by lazy {
        MutableSharedFlow<List<RecommendBean>>()
    }

    /**
     * Holds every row built so far. Its size decides where type-3 items go, while each emit may
     * carry only the new rows.
     */
    private val recommendBeans = ArrayList<RecommendBean>()
    val videoUrl = "file:///android_asset/home_animal.mp4"

    var likedIds = mutableSetOf<Long>()
    var refreshing = false
    var page = 0
    /**
     * Stays null until loadCachedBeans runs; toList keeps a separate list, so later changes to the
     * source list do not reach it.
     */
    private var cachedBeans: List<RecommendBean>? = null

    fun loadCachedBeans() {
        cachedBeans = FaceDataHelper.getRecommendList().toList()
    }

    /**
     * isCache only matters when recommendBeans is empty after the optional clear, that is on a
     * first load or a refresh.
     */
    suspend fun refreshRecm(refresh: Boolean, isCache: Boolean = false) {
        fetchRecmRemote(refresh, isCache)
    }

    /**
     * Each collected batch replaces the whole recommendations table, delete then insert, before
     * rows are appended, so the database only ever holds the latest batch.
     */
    private suspend fun fetchRecmRemote(refresh: Boolean, isCache: Boolean = false) {
        try {
            Repository.randomByTypes(FaceDataHelper.getContentTypes())
                .flowOn(Dispatchers.IO)
                .collect {
                    if (it.isEmpty()) {
                        recmFlow.emit(ArrayList())
                    } else {
                        val recommendations = FaceDataHelper.convertPublishContents(it)
                        withContext(Dispatchers.IO) {
                            dao.deleteAllRecommendations()
                        }
                        withContext(Dispatchers.IO) {
                            dao.insertRecommendations(recommendations)
                        }
                        // After a clear, the empty check below adds the header again, so a refresh
                        // always starts with the header item.
                        if (refresh) recommendBeans.clear()
                        val beans = ArrayList<RecommendBean>()
                        if (recommendBeans.isEmpty()){
                            val headerItem = RecommendBean(itemType = 12, videoLocalPath = videoUrl)
                            recommendBeans.add(headerItem)
                            beans.add(headerItem)
                            if (isCache) {
                                cachedBeans?.let { old ->
                                    old.forEach { bean ->
                                        // a type-3 item goes before every fourth entry after the first two
                                        if (recommendBeans.size >= 2 && (recommendBeans.size - 2) % 4 == 0) {
                                            val adItem = RecommendBean(itemType = 3)
                                            recommendBeans.add(adItem)
                                            beans.add(adItem)
                                        }
                                        recommendBeans.add(bean)
                                        beans.add(bean)
                                    }
                                }
                            }
                        }
                        for (it in recommendations) {
                            // Worked example: the header is at index 0 and content at 1, so the
                            // size reaches 2 and a type-3 item goes to index 2. Contents follow at
                            // 3, 4 and 5, and at size 6 the next type-3 item goes to index 6, then
                            // to 10, and so on.
                            if (recommendBeans.size >= 2 && (recommendBeans.size - 2) % 4 == 0) {
                                val adItem = RecommendBean(itemType = 3)
                                recommendBeans.add(adItem)
                                beans.add(adItem)
                            }
                            val contentItem = RecommendBean(
                                itemType = 13,
                                id = it.id,
                                uid = it.uid,
                                user_head_photo = it.userHeadPhoto,
                                user_name = it.userName,
                                content_type = it.contentType,
                                media_url = it.mediaUrl,
                                like_num = it.likeNum,
                                user_is_like = it.userIsLike,
                                text1 = it.text1,
                                cover_img = it.coverImg,
                            )
                            recommendBeans.add(contentItem)
                            beans.add(contentItem)
                        }
                        // Only the rows added in this call are emitted, which suits appending a
                        // page; a refresh batch also includes the header.
                        recmFlow.emit(beans)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure ends the same way as an empty result, an empty list, so collectors cannot
            // tell the two apart.
            recmFlow.emit(ArrayList())
        }
    }

    /**
     * Reads at most 20 stored rows and resets page. Unlike the remote path, cached beans and
     * stored rows get no type-3 items here. The backing list itself is emitted, so later changes
     * to it are visible to the receiver.
     */
    suspend fun loadLocalRecommendBeans() {
        val localRecommendations = withContext(Dispatchers.IO) {
            dao.getRecommendations(20)
        }
        page = 0
        recommendBeans.clear()
        recommendBeans.add(RecommendBean(itemType = 12, videoLocalPath = videoUrl))
        cachedBeans?.let { old ->
            old.forEach { bean ->
                recommendBeans.add(bean)
            }
        }
        for (it in localRecommendations) {
            val contentItem = RecommendBean(
                itemType = 13,
                id = it.id,
                uid = it.uid,
                user_head_photo = it.userHeadPhoto,
                user_name = it.userName,
                content_type = it.contentType,
                media_url = it.mediaUrl,
                like_num = it.likeNum,
                user_is_like = it.userIsLike,
                text1 = it.text1,
                cover_img = it.coverImg,
            )
            recommendBeans.add(contentItem)
        }
        recmFlow.emit(recommendBeans)
    }

    suspend fun emitRecommendBeans() {
        recmFlow.emit(recommendBeans)
    }

    fun isRecommendEmpty(): Boolean {
        return recommendBeans.isEmpty()
    }

    /**
     * Forces a refresh with isCache false, so cached beans are not added.
     */
    suspend fun reloadRecm() {
        fetchRecmRemote(true)
    }

    /**
     * The flow's values are ignored; collecting it only makes the request run.
     */
    private suspend fun updateRemoteLike(isLike: Boolean, id: Long) {
        val islike = if (isLike) MaterialConstant.Like.YES else MaterialConstant.Like.NO
        Repository.integratedLike(id, islike)
            .flowOn(Dispatchers.IO)
            .collect {
                //nothing
            }
    }

    /**
     * Saved counts change only when content_type and user_is_like are both set. Example: an entry
     * with click_num 1 and an unlike drops to 0 and is removed. A missing entry with an unlike
     * adds nothing.
     */
    fun updateIsLike(recommendBean: RecommendBean) {
        if (recommendBean.content_type != null && recommendBean.user_is_like != null) {
            val likes = FaceDataHelper.getUserLikes()
            val index = likes.indexOfFirst { it.content_type == recommendBean.content_type }
            if (index == -1) {
                if (recommendBean.user_is_like!!) likes.add(
                    UserLike(
                        recommendBean.content_type!!,
                        1
                    )
                )
            } else {
                val like = likes[index]
                if (recommendBean.user_is_like!!) like.click_num += 1 else like.click_num -= 1
                if (like.click_num <= 0) likes.removeAt(index)
            }
            FaceDataHelper.saveUserLikes(likes)
        }
        // This part runs even when the check above failed. It needs user_is_like, like_num and id
        // to be non-null, because each !! throws otherwise.
        viewModelScope.launch {
            val dbUpdateJob = async(Dispatchers.IO) {
                val userIsLike = recommendBean.user_is_like!!
                dao.updateRecommendationLike(userIsLike, recommendBean.like_num!!, recommendBean.id!!)
            }
            // Runs alongside the database job; flowOn moves the request itself to IO, and both
            // jobs are awaited before the coroutine ends.
            val remoteUpdateJob = async {
                updateRemoteLike(recommendBean.user_is_like!!, recommendBean.id!!)
            }
            dbUpdateJob.await()
            remoteUpdateJob.await()
        }
    }

    companion object
}
