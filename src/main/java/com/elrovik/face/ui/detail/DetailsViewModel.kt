/*
 * Builds the detail screen's recommendation feed and keeps like state in step. initArgs must run
 * first, because both the feed header and the like update read arg. getRECMRemote collects random
 * content, appends it to itemList with type-3 separators spaced between type-13 items, and
 * publishes each batch through recmF. updateIsLike adjusts the saved per-type like counts and
 * mirrors the change into arg, then writes the database and the server in parallel.
 */
package com.elrovik.face.ui.detail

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DetailsViewModel : ViewModel() {

    val initialCount = 5 // 前5个数据不插入 type=3
    val insertInterval = 4 // 每4个 type=13 插入1个 type=3
    /**
     * Set through initArgs; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var arg: DetailsFragmentArgs
    val dao = QDatabase.getInstance(App.application).guideDao

    /** 推荐列表 */
    private var recommendList: MutableList<RecommendBean>? = null

    /** 推荐列表数据流 */
    val recmF by lazy {
        // With default settings a SharedFlow keeps no replay, so a list emitted while nothing
        // collects is not delivered later.
        MutableSharedFlow<List<RecommendBean>>()
    }

    /**
     * Holds every entry shown so far, across batches, and decides where separators go;
     * reloadRecommends clears it.
     */
    private val itemList = mutableListOf<RecommendBean>()

    val likedIds = mutableSetOf<Long>()

    fun initArgs(arg: DetailsFragmentArgs) {
        this.arg = arg
    }

    /**
     * 推荐列表
     */
    fun loadRecommendList() {
        // Copied into a new list. It is only read on the first batch when isLike is true, and it
        // adds nothing while still null.
        recommendList = FaceDataHelper.getRecommendList().toMutableList()
    }

    suspend fun getRECMRemote(isLike: Boolean) {

        try {
            Repository
                .instance
                .randomByTypes(FaceDataHelper.getContentTypes())
                .flowOn(Dispatchers.IO)
                .collect { list ->
                    if (list.isNotEmpty()) {
                        val bean = FaceDataHelper.convertPublishContents(list)
                        val result = ArrayList<RecommendBean>()
                        // An empty itemList marks the first batch. The current bean as a type-6
                        // copy, a type-3 entry and, optionally, the liked list form the header,
                        // which also goes into result.
                        if (itemList.isEmpty()) {
                            addItem(arg.recmBean)
                            result.addAll(itemList)
                            val recommendBean = RecommendBean(3)
                            itemList.add(recommendBean)
                            result.add(recommendBean)
                            if (isLike) {
                                recommendList?.let {
                                    itemList.addAll(it)
                                    result.addAll(it)
                                }
                            }
                        }
                        // 遍历主列表并插入分隔标记
                        bean.forEach { item ->
                            // 判断是否需要在当前位置插入 type = 3
                            // Each separator takes a place too, so a group is insertInterval items
                            // and one separator.
                            if (itemList.size >= initialCount && (itemList.size - initialCount) % (insertInterval + 1) == 0) {
                                // With no liked list the header fills indices 0 and 1, and items
                                // fill 2 to 4. A separator then lands at index 5, the next at
                                // index 10 after four items, and the next at 15. A longer header
                                // shifts where counting starts.
                                val insertItem = RecommendBean(3)
                                itemList.add(insertItem)
                                result.add(insertItem)
                            }

                            // 添加当前 item
                            val item2 = RecommendBean(
                                13,
                                item.id,
                                item.uid,
                                item.userHeadPhoto,
                                item.userName,
                                item.contentType,
                                item.mediaUrl,
                                item.likeNum,
                                item.userIsLike,
                                item.text1,
                                item.coverImg
                            )
                            itemList.add(item2)
                            result.add(item2)
                        }
                        // result carries only this batch's new entries, while itemList keeps
                        // everything.
                        recmF.emit(result)
                    } else {
                        recmF.emit(arrayListOf())
                    }
                }
        } catch (e: Exception) {
            // Any failure from the repository flow ends with an empty list, so collectors still
            // receive a value.
            e.printStackTrace()
            recmF.emit(arrayListOf())
        }
    }

    suspend fun emitItems() {
        // Sends the whole accumulated list, header included, rather than a single batch.
        recmF.emit(itemList)
    }

    private fun addItem(bean: RecommendBean) {
        // The copy gets 6 in its first property, the slot that holds 3 for separators and 13 for
        // feed items.
        itemList.add(bean.copy(6))
    }

    fun isItemListEmpty(): Boolean {
        return itemList.isEmpty()
    }

    /**
     * 重新加载推荐列表
     */
    suspend fun reloadRecommends() {
        // Clearing first makes the next batch rebuild the header, this time without the liked
        // list.
        itemList.clear()
        getRECMRemote(false)
    }

    /**
     * 同步点赞
     */
    private suspend fun syncLike(isLike: Boolean, id: Long) {
        // The result is only logged.
        val like_num = if (isLike) MaterialConstant.Like.YES else MaterialConstant.Like.NO
        val flow = Repository
            .instance
            .integratedLike(
                id,
                like_num
            )
        flow.flowOn(Dispatchers.IO)
            .collect { value ->
                AppLogger.log("ResultAnimalViewModel", "integratedLike = $value")
            }
    }

    /**
     * 更新点赞状态
     */
    fun updateIsLike(recommendBean: RecommendBean) {
        // 1. 更新本地用户喜好数据
        if (recommendBean.content_type != null && recommendBean.user_is_like != null) {
            // Counts are kept per content_type. Liking a new type starts it at 1, and a like or
            // unlike moves an existing count by one. A count that falls to 0 is removed; unliking
            // a type with no entry changes nothing.
            FaceDataHelper.getUserLikes().let { userLikes ->
                val like =
                    userLikes.find { it.content_type == recommendBean.content_type }
                if (like == null) {
                    if (recommendBean.user_is_like == true) {
                        userLikes.add(
                            UserLike(
                                recommendBean.content_type!!,
                                1
                            )
                        )
                    }

                } else {
                    like.click_num = if (recommendBean.user_is_like == true)
                        like.click_num + 1
                    else
                        like.click_num - 1
                    if (like.click_num <= 0) userLikes.remove(like)
                }
                FaceDataHelper.saveUserLikes(userLikes)
            }
        }

        // 2. 更新当前详情项的点赞状态（id 相同时）
        if (arg.recmBean.id == recommendBean.id) {
            // Keeps the screen's own bean in step so its header shows the new like state.
            arg.recmBean.user_is_like = recommendBean.user_is_like
            arg.recmBean.like_num = recommendBean.like_num
        }

        // 3. 异步更新数据库并同步到服务器
        viewModelScope.launch {
            val newDeferred = async(Dispatchers.IO) {
                // user_is_like, like_num and id must be non-null here, or the !! throws inside the
                // launched coroutine.
                dao.updateRecommendationLike(recommendBean.user_is_like!!, recommendBean.like_num!!, recommendBean.id!!)
            }

            val remoteDeferred = async {
                // Runs alongside the database write; syncLike moves its own network flow onto IO.
                syncLike(recommendBean.user_is_like!!, recommendBean.id!!)
            }

            // 等待两个同步任务完成
            newDeferred.await()
            remoteDeferred.await()
        }
    }
}
