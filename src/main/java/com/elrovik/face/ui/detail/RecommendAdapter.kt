/*
 * Feeds a grid RecyclerView of recommendation items. View type 6 gets a full-width looping video
 * card, type 13 a smaller video card, and any other type an empty banner layout. Data arrives
 * through appendRecommendData, where each batch either replaces or extends the list. Binding a
 * video card starts its own ExoPlayer, parses the item's function text once into a shared cache,
 * and wires the apply and like clicks (and, for type 13, whole-card clicks) to listeners set from
 * outside. Players follow the view lifecycle: attaching a card creates or resumes its player, and
 * detaching or recycling it releases the player, while type 13 cards also record one show event
 * per item id.
 */
package com.elrovik.face.ui.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener
import coil.load
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.VideoCacheUtil
import com.animalface.filter.R

class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Null until the first batch whose first item has type 6 arrives; until then getItemCount is 0
     * and other batches are dropped, because addAll is only reached through the safe call.
     */
    var recommendList: MutableList<RecommendBean>? = null
        private set
    var itemClickListener: ((RecommendBean) -> Unit)? = null
    var likeClickListener: ((RecommendBean) -> Unit)? = null
    var functionListener: ((FaceFunction, RecommendBean) -> Unit)? = null
    /**
     * Ids already reported as shown; when this is null no show event is logged, since contains
     * then yields null rather than false.
     */
    var loggedIds: MutableSet<Long>? = null
    private lateinit var activity: Activity

    // 缓存解析结果，避免重复解析
    private val functionCache = mutableMapOf<String?, FaceFunction>()

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * The first item decides: a batch starting with type 6 replaces the current contents and
     * empties the parse cache, and any other batch is appended. The batch must hold at least one
     * item since its first element is read, and the adapter is not notified here, so the caller
     * has to trigger the refresh itself.
     */
    fun appendRecommendData(rankDataList: List<RecommendBean>) {
        if (rankDataList[0].itemType == 6) {
            recommendList = mutableListOf()
            functionCache.clear() // 清空缓存
        }
        recommendList?.addAll(rankDataList)
    }

    /**
     * The set is kept by reference, so ids added while binding are seen by the caller and survive
     * a list reset.
     */
    fun setLogSet(logSet: MutableSet<Long>) {
        loggedIds = logSet
    }

    fun setOnFunctionClickListener(listener: (FaceFunction, RecommendBean) -> Unit) {
        functionListener = listener
    }

    fun setOnItemClickListener(listener: (RecommendBean) -> Unit) {
        itemClickListener = listener
    }

    fun setOnLikeClickListener(listener: (RecommendBean) -> Unit) {
        likeClickListener = listener
    }

    override fun getItemCount(): Int {
        return recommendList?.size ?: 0
    }

    /**
     * A null list yields 0, which onCreateViewHolder maps to the banner holder.
     */
    override fun getItemViewType(position: Int): Int {
        return recommendList?.get(position)?.itemType ?: 0
    }

    /**
     * With a GridLayoutManager, type 2 items get a span size of 1 and every other type a span size
     * of 2; with any other layout manager nothing is changed.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        2 -> 1 // 占1列
                        else -> 2 // 占2列
                    }
                }
            }
        }
    }

    /**
     * Binds by holder class rather than by view type, and banner holders get nothing bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is AdBannerHolder) {

        } else if (holder is BigVideoHolder) {
            // 大视频播放
            recommendList?.get(position)?.let { item ->
                holder.imgLoading.load(R.drawable.placeholder1) {
                    placeholder(R.drawable.placeholder2)
                }
                // The remote URL wins over the local path; with neither, playVideo is not called
                // for this item.
                if(!item.media_url.isNullOrEmpty()){
                    holder.playVideo(Uri.parse(item.media_url))
                }else if(!item.videoLocalPath.isNullOrEmpty()){
                    holder.playVideo(Uri.parse(item.videoLocalPath))
                }
                // A null like flag counts as not liked.
                if (item.user_is_like==true) {
                    holder.imgLike.setImageResource(R.drawable.ic_like_2)
                }else{
                    holder.imgLike.setImageResource(R.drawable.ic_like_1)
                }
                // 检查缓存
                val functionJson = item.text1
                // The text is the cache key, so items with identical text share one parsed
                // FaceFunction, and a null text is stored under the null key.
                val functionKey = functionJson?.toString()
                // On a miss the text is parsed once. Empty text, a null parse result or any
                // exception all fall back to FaceFunction(-1, ""), so an unusable entry is cached
                // as type -1 and is not parsed again.
                val bean = functionCache[functionKey] ?: run {
                    try {
                        if (functionJson.isNullOrEmpty()) {
                            FaceFunction(-1, "")
                        } else {
                            FaceDataHelper.parseFaceFunction(functionJson.toString())
                                ?: FaceFunction(-1, "")
                        }
                    } catch (e: Exception) {
                       FaceFunction(-1, "")
                    }
                }
                // Written back even on a hit; entries stay until the next type 6 batch clears the
                // map.
                functionCache[functionKey] = bean
                // Type -1 means there is no function, so the apply button gets no click handler
                // and the title is cleared.
                if (bean.type==-1){
                    holder.tvApply.setOnClickListener (null)
                    holder.tvTitle.text = ""
                }else{
                    holder.tvTitle.text= FaceDataHelper.getFunctionLabel(bean)
                    // The function and item ride on the view's tags, so the click reads the pair
                    // from the clicked view itself.
                    holder.tvApply.setTag(R.id.tag_1, bean)
                    holder.tvApply.setTag(R.id.tag_2, item)
                    holder.tvApply.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            if (v == null) return
                            functionListener?.invoke(
                                v.getTag(R.id.tag_1) as FaceFunction,
                                v.getTag(R.id.tag_2) as RecommendBean
                            )
                        }
                    })
                }
                // The position at bind time; the like listener uses it to fetch the item from
                // recommendList when tapped.
                holder.layoutLike.tag = position
                holder.layoutLike.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View?) {
                        if (v == null) return
                        val pos = v.tag as Int  // 从 tag 获取位置
                        // 获取被点击按钮对应的数据项
                        val clickedItem = recommendList!![pos]
                        // 切换喜欢状态
                        clickedItem.user_is_like = clickedItem.user_is_like != true
                        // 更新喜欢数量
                        if (clickedItem.user_is_like!!) {
                            // Liking adds one, for example 4 becomes 5, and a null count becomes
                            // 1; a null flag before the toggle counts as unliked, so the first tap
                            // always likes.
                            clickedItem.like_num = clickedItem.like_num?.plus(1) ?: 1
                        } else {
                            // Unliking never goes below 0: a count of 0 or null is left as it is.
                            if (clickedItem.like_num?.let { it > 0 } == true) {
                                clickedItem.like_num = clickedItem.like_num?.minus(1)
                            }
                        }
                        FaceDataHelper.cacheRecommend(item)
                        // 只更新被点击的单个项
                        holder.imgLike.setImageResource(if (clickedItem.user_is_like == true) R.drawable.ic_like_2 else R.drawable.ic_like_1)
                        // Only this holder's views are updated and no notify call is made, so the
                        // other rows are not rebound.
                        holder.tvLikeNum.text = clickedItem.like_num.toString()
                        // 回调给外部
                        likeClickListener?.invoke(clickedItem)
                    }
                })
                holder.tvLikeNum.text=item.like_num.toString()
            }
        } else if (holder is VideoHolder) {
            // 小视频播放
            recommendList?.get(position)?.let { item ->
                holder.imgLoading.load(R.drawable.placeholder1) {
                    placeholder(R.drawable.placeholder2)
                }
                // Same flow as the big card; unlike it, this card also opens the item on a tap
                // anywhere on the card and logs a show event.
                if(!item.media_url.isNullOrEmpty()){
                    holder.playVideo(Uri.parse(item.media_url))
                }else if(!item.videoLocalPath.isNullOrEmpty()){
                    holder.playVideo(Uri.parse(item.videoLocalPath))
                }
                if (item.user_is_like==true) {
                    holder.imgLike.setImageResource(R.drawable.ic_like_2)
                }else{
                    holder.imgLike.setImageResource(R.drawable.ic_like_1)
                }
                // 检查缓存
                val functionJson = item.text1
                val functionKey = functionJson?.toString()
                // Shares functionCache with the big card, so text already parsed for either type
                // is reused here.
                val bean = functionCache[functionKey] ?: run {
                    try {
                        if (functionJson.isNullOrEmpty()) {
                            FaceFunction(-1, "")
                        } else {
                            FaceDataHelper.parseFaceFunction(functionJson.toString())
                                ?: FaceFunction(-1, "")
                        }
                    } catch (e: Exception) {
                        FaceFunction(-1, "")
                    }
                }
                functionCache[functionKey] = bean
                if (bean.type==-1){
                    holder.tvApply.setOnClickListener (null)
                    holder.tvTitle.text = ""
                }else{
                    holder.tvTitle.text= FaceDataHelper.getFunctionLabel(bean)
                    holder.tvApply.setTag(R.id.tag_1, bean)
                    holder.tvApply.setTag(R.id.tag_2, item)
                    holder.tvApply.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            if (v == null) return
                            functionListener?.invoke(
                                v.getTag(R.id.tag_1) as FaceFunction,
                                v.getTag(R.id.tag_2) as RecommendBean
                            )
                        }
                    })
                }
                // Like handling mirrors the big card: toggle, adjust the count without dropping
                // below 0, refresh only this holder, then call likeClickListener.
                holder.layoutLike.tag = position
                holder.layoutLike.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View?) {
                        if (v == null) return
                        val pos = v.tag as Int  // 从 tag 获取位置
                        // 获取被点击按钮对应的数据项
                        val clickedItem = recommendList!![pos]
                        // 切换喜欢状态
                        clickedItem.user_is_like = clickedItem.user_is_like != true
                        // 更新喜欢数量
                        if (clickedItem.user_is_like!!) {
                            clickedItem.like_num = clickedItem.like_num?.plus(1) ?: 1
                        } else {
                            if (clickedItem.like_num?.let { it > 0 } == true) {
                                clickedItem.like_num = clickedItem.like_num?.minus(1)
                            }
                        }
                        FaceDataHelper.cacheRecommend(item)
                        // 只更新被点击的单个项
                        holder.imgLike.setImageResource(if (clickedItem.user_is_like == true) R.drawable.ic_like_2 else R.drawable.ic_like_1)
                        holder.tvLikeNum.text = clickedItem.like_num.toString()
                        // 回调给外部
                        likeClickListener?.invoke(clickedItem)
                    }
                })
                holder.tvLikeNum.text=item.like_num.toString()


                // Only this card type passes taps on the whole card to itemClickListener, reading
                // the bound item back from the view's tag.
                holder.itemView.tag = item
                holder.itemView.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View?) {
                        if (v == null) return
                        itemClickListener?.invoke(v.tag as RecommendBean)
                    }
                })

                //recm show 日志
                val id = item.id?.toLong() ?: return
                // An item without an id has already ended the bind with no log. Each id is logged
                // at most once while it stays in the shared set; for example, scrolling id 42 back
                // into view logs nothing the second time.
                if (loggedIds?.contains(id) == false) {
                    loggedIds?.add(id)
                    Analytics.logEvent(
                        AnalyticsEvent(id.toString(), "3", "contentflow_show")
                    )
                }

            }
        }
    }

    /**
     * Types 6 and 13 get the two video holders and anything else, 2 and 0 included, gets the
     * banner holder; each video holder builds its player in its constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            6 -> {
                BigVideoHolder(
                    parent.context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_recm_big, parent, false)

                )
            }

            13 -> {
                VideoHolder(
                    parent.context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_recm_3, parent, false)

                )
            }

            else -> {
                AdBannerHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_banner_ad, parent, false)
                )
            }
        }
    }

    /**
     * Releases the player of a recycled video card; the next playVideo or attach builds a fresh
     * one through ensurePlayer.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is BigVideoHolder -> holder.unbind()
            is VideoHolder -> holder.unbind()
        }
    }

    /**
     * Owns one ExoPlayer tied to the card's attach state; videoUri remembers the last source so a
     * rebuilt player can load it again.
     */
    class BigVideoHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var exoPlayer: ExoPlayer? = null
        private var videoUri: Uri? = null
        private val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        val imgLoading: ImageView = itemView.findViewById(R.id.img_loading)
        val layoutLike: ConstraintLayout = itemView.findViewById(R.id.layout_like)
        val imgLike: ImageView = itemView.findViewById(R.id.img_like)
        val tvLikeNum: TextView = itemView.findViewById(R.id.tv_like_num)
        val tvTitle:TextView = itemView.findViewById(R.id.tv_title)
        val tvApply:TextView = itemView.findViewById(R.id.tv_apply)

        /**
         * Keeps the loading image over the video until a frame is drawn, and shows it again
         * whenever the player buffers or goes idle.
         */
        private val playerListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                imgLoading.visibility = View.GONE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
                    imgLoading.visibility = View.VISIBLE
                }
            }
        }

        init {
            // No playback controls are shown on the card.
            playerView.useController = false
            exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer?.addListener(playerListener)
            // Loops the single source without end.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            playerView.player = exoPlayer
            // Players are released on detach, also when the whole list leaves the window with its
            // screen, so attaching must create a new one and reload the last URI.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    bind()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    unbind()
                }
            })
        }

        /**
         * Runs on attach. A player that already has media resumes if it is not playing; an empty
         * one, such as one just rebuilt after release, loads videoUri from the start and plays
         * when ready; with no URI it stays empty.
         */
        fun bind() {
            ensurePlayer()
            exoPlayer?.let {
                if (it.mediaItemCount == 0) {
                    if (videoUri != null) {
                        val mediaItem = MediaItem.fromUri(videoUri!!)
                        val source = VideoCacheUtil.createMediaSource(mediaItem)
                        it.setMediaSource(source, true)
                        it.playWhenReady = true
                        it.prepare()
                    }
                } else if (!it.isPlaying) {
                    it.play()
                }
            }
        }

        /**
         * The listener is removed and the reference cleared, so ensurePlayer knows to rebuild. The
         * loading image is shown again so the next playback starts covered.
         */
        fun unbind() {
            imgLoading.visibility = View.VISIBLE
            exoPlayer?.let {
                it.removeListener(playerListener)
                it.release()
                exoPlayer = null
            }
        }

        /**
         * Builds a player only when none exists, with the same loop mode and listener as in init,
         * and hands it to playerView.
         */
        fun ensurePlayer() {
            if (exoPlayer == null) {
                exoPlayer = ExoPlayer.Builder(context).build()
                exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
                exoPlayer?.addListener(playerListener)
                playerView.player = exoPlayer
            }
        }

        /**
         * Called from onBindViewHolder, usually before the view is attached. The new source
         * replaces any previous one with the position reset, so a recycled card starts the new
         * clip from the beginning; the attach that follows finds media loaded and only calls play
         * if needed.
         */
        fun playVideo(videoUri: Uri) {
            this.videoUri = videoUri
            ensurePlayer()
            exoPlayer?.let {
                val mediaItem = MediaItem.fromUri(videoUri)
                val source = VideoCacheUtil.createMediaSource(mediaItem)
                it.setMediaSource(source, true)
                it.playWhenReady = true
                it.prepare()
            }
        }
    }

    /**
     * Same player lifecycle as BigVideoHolder, inflated from the smaller item layout for type 13.
     */
    class VideoHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var exoPlayer: ExoPlayer? = null
        private var videoUri: Uri? = null
        private val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        val imgLoading: ImageView = itemView.findViewById(R.id.img_loading)
        val layoutLike: ConstraintLayout = itemView.findViewById(R.id.layout_like)
        val imgLike: ImageView = itemView.findViewById(R.id.img_like)
        val tvLikeNum: TextView = itemView.findViewById(R.id.tv_like_num)
        val tvTitle:TextView = itemView.findViewById(R.id.tv_title)
        val tvApply:TextView = itemView.findViewById(R.id.tv_apply)

        /**
         * Hides the loading image on the first rendered frame and shows it again while buffering
         * or idle.
         */
        private val playerListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                imgLoading.visibility = View.GONE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
                    imgLoading.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Builds the first player at once and ties attach and detach to bind and unbind.
         */
        init {
            playerView.useController = false
            exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer?.addListener(playerListener)
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            playerView.player = exoPlayer
            // Players are released on detach, also when the whole list leaves the window with its
            // screen, so attaching must create a new one and reload the last URI.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    bind()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    unbind()
                }
            })
        }

        /**
         * Resumes a player that already has media, or loads the remembered URI into an empty one.
         */
        fun bind() {
            ensurePlayer()
            exoPlayer?.let {
                if (it.mediaItemCount == 0) {
                    if (videoUri != null) {
                        val mediaItem = MediaItem.fromUri(videoUri!!)
                        val source = VideoCacheUtil.createMediaSource(mediaItem)
                        it.setMediaSource(source, true)
                        it.playWhenReady = true
                        it.prepare()
                    }
                } else if (!it.isPlaying) {
                    it.play()
                }
            }
        }

        /**
         * Shows the cover, drops the listener and releases the player; the null reference tells
         * ensurePlayer to rebuild.
         */
        fun unbind() {
            imgLoading.visibility = View.VISIBLE
            exoPlayer?.let {
                it.removeListener(playerListener)
                it.release()
                exoPlayer = null
            }
        }

        /**
         * Creates a player only if the last one was released or none was built.
         */
        fun ensurePlayer() {
            if (exoPlayer == null) {
                exoPlayer = ExoPlayer.Builder(context).build()
                exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
                exoPlayer?.addListener(playerListener)
                playerView.player = exoPlayer
            }
        }

        /**
         * Remembers the URI for later reloads and restarts playback from the start of the new
         * source.
         */
        fun playVideo(videoUri: Uri) {
            this.videoUri = videoUri
            ensurePlayer()
            exoPlayer?.let {
                val mediaItem = MediaItem.fromUri(videoUri)
                val source = VideoCacheUtil.createMediaSource(mediaItem)
                it.setMediaSource(source, true)
                it.playWhenReady = true
                it.prepare()
            }
        }
    }

    /**
     * Binds no data, since onBindViewHolder leaves this holder untouched.
     */
    class AdBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adBanner: RelativeLayout = itemView.findViewById(R.id.ad_banner)

        init {
            // A resource id of 0 removes the item view's background.
            itemView.setBackgroundResource(0)
        }
    }
}
