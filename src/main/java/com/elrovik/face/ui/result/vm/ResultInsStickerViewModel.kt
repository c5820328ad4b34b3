/*
 * Builds the sticker recommendation feed for a result screen and handles like toggles for it.
 * getRECMRemote fetches items by the type ids and converts them into feed beans. It puts ad
 * placeholders among them and sends each new batch through recommendFlow. recommendList keeps
 * every item ever added, so ad positions depend on its running size, including the title and ad
 * rows added by appendRecommend. updateIsLike keeps a per-content-type like tally in
 * FaceDataHelper, then updates the database row and the remote like at the same time.
 */
package com.elrovik.face.ui.result.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.data.mode.constant.MaterialConstant
import com.elrovik.face.data.mode.param.UserLike
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ResultInsStickerViewModel: ViewModel() {
    val firstAdIndex = 5 // 第一个广告出现的位置 (0-based index)
    val adInterval = 4  // 后续广告的间隔数量
    private val dao = QDatabase.getInstance(App.instance).getGuideDao()

    /**
     * The default shared flow has no replay or buffer, so a value emitted while nothing is
     * collecting is lost.
     */
    val recommendFlow by lazy {
        MutableSharedFlow<List<RecommendBean>>()
    }

    /**
     * Nothing here clears it; it only grows.
     */
    val recommendList = ArrayList<RecommendBean>()

    /**
     * Copied into the content_type of each section title that appendRecommend adds.
     */
    var currentPosition = -1

    private val typeIds = ArrayList<Int>().apply {
        add(55) // ins贴纸
    }

    var likedIds = mutableSetOf<Long>()

    val isRecommendEmpty get() = recommendList.isEmpty()

    fun reset() {

    }

    var canLoad = true

    suspend fun getRECMRemote() {
        try {
            Repository.instance
                .randomByTypes(typeIds)
                .flowOn(Dispatchers.IO)
                .collect {
                    // An empty result still emits an empty list, so the collector gets a reply.
                    if(it.isNotEmpty()) {
                        val data = FaceDataHelper.convertPublishContents(it)
                        val dataList = mutableListOf<RecommendBean>()
                        data.forEach { rn ->
                            if (recommendList.size >= firstAdIndex && (recommendList.size - firstAdIndex) % adInterval == 0) {
                                val adItem = RecommendBean(itemType = 3) // 创建广告对象
                                recommendList.add(adItem)
                                dataList.add(adItem)
                            }
                            RecommendBean(
                                itemType = 13,
                                id = rn.id,
                                uid = rn.uid,
                                user_head_photo = rn.userHeadPhoto,
                                user_name = rn.userName,
                                content_type = rn.contentType,
                                media_url = rn.mediaUrl,
                                like_num = rn.likeNum,
                                user_is_like = rn.userIsLike,
                                text1 = rn.text1,
                                cover_img = rn.coverImg,
                            ).run {
                                recommendList.add(this)
                                dataList.add(this)
                            }
                        }
                        // Only this batch is emitted here, while emitRecommendList and
                        // appendRecommend emit the whole list.
                        recommendFlow.emit(dataList)
                    } else {
                        recommendFlow.emit(ArrayList())
                    }
                }
        } catch (e: Exception) {
            // Rethrown so that cancellation of the calling coroutine is not swallowed as a load
            // error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            recommendFlow.emit(ArrayList())
        }
    }

    suspend fun emitRecommendList() {
        // Emits the same mutable list instance, so collectors also see later additions to it.
        recommendFlow.emit(recommendList)
    }

    private var cachedRecommendations: List<RecommendBean>? = null

    /**
     * Adds a title row whose content_type carries currentPosition, then one ad row, and emits the
     * full list.
     */
    suspend fun appendRecommend(type: Int, name: String, isLoadMore: Boolean) {
        val titleRecommend = RecommendBean(
            itemType = type,
            text1 = name,
            content_type = currentPosition
        )
        recommendList.add(titleRecommend)
        val ad = RecommendBean(itemType = 3)
        recommendList.add(ad)
        if (isLoadMore) {
            cachedRecommendations?.let {
                recommendList.addAll(it)
            }
        }
        recommendFlow.emit(recommendList)
    }

    private suspend fun saveLike(isLike: Boolean, id: Long) {
        // Maps the boolean to the repository's like constant.
        val islike = if (isLike) { MaterialConstant.Like.YES } else { MaterialConstant.Like.NO }
        Repository.instance.integratedLike(id, islike)
            .flowOn(Dispatchers.IO)
            .collect {
                AppLogger.log(
                    "ResultAnimalViewModel",
                    "integratedLike = $it"
                )
            }
    }

    fun updateIsLike(recommendBean: RecommendBean) {
        // The tally changes only when both fields are set. A like with no entry adds a count of 1,
        // and an unlike with no entry changes nothing. An existing entry counts up or down and is
        // removed once it reaches 0 or less, for example 1 followed by an unlike is removed.
        if(recommendBean.content_type != null && recommendBean.user_is_like != null) {
            val list = FaceDataHelper.getUserLikes()
            val index = list.indexOfFirst {
                recommendBean.content_type == it.content_type
            }
            if(index == -1) {
                if(recommendBean.user_is_like!!) {
                    list.add(UserLike(recommendBean.content_type!!,1))
                }
            } else {
                val d = list[index]
                if(recommendBean.user_is_like!!) {
                    d.click_num = d.click_num + 1
                } else {
                    d.click_num = d.click_num - 1
                }
                if(d.click_num <= 0){
                    list.removeAt(index)
                }
            }
            FaceDataHelper.saveUserLikes(list)
        }

        // The database update on IO and the remote like run at the same time. user_is_like,
        // like_num and id must be non-null here, or the !! calls throw.
        viewModelScope.launch {
            val localUpdate = async(Dispatchers.IO) {
                dao.updateRecommendationLike(
                    recommendBean.user_is_like!!,
                    recommendBean.like_num!!,
                    recommendBean.id!!
                )
            }
            val remoteLike = async {
                saveLike(recommendBean.user_is_like!!, recommendBean.id!!)
            }
            localUpdate.await()
            remoteLike.await()
        }
    }

    companion object
}
