/*
 * Shows a result screen as a RecyclerView. A top result row (types 4 and 5) has a looping video
 * and download, retry and share-or-interpretation buttons, recommendation rows (type 13) have a
 * video, a like toggle and a function button, and every other type gets a banner-ad row. The host
 * fills the items and callback fields, and each bind wires clicks that read the bean back from
 * view tags and pass it to those callbacks. Every video holder owns an ExoPlayer that plays only
 * while its row is attached: bind loads the URI, attaching resumes or rebuilds the player, and
 * detaching releases it. Show events go out at most once per id through the shared loggedIds set.
 */
package com.elrovik.face.ui.result

import analytics.Analytics
import analytics.AnalyticsEvent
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
import listener.SafeClickListener
import coil.load
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.VideoCacheUtil
import com.animalface.filter.R

/**
 * 结果推荐视频Adapter
 */
class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var activity: Activity
    /**
     * Stays null until appendItems receives a batch headed by a type 4 or 5 item. While it is
     * null, getItemCount reports 0.
     */
    var items: MutableList<RecommendBean>? = null
    var itemClickListener: ((RecommendBean) -> Unit)? = null
    var faceFunctionClickListener: ((FaceFunction, RecommendBean) -> Unit)? = null
    var likeClickListener: ((RecommendBean) -> Unit)? = null
    /**
     * The host owns this set of ids already reported as shown. While it is null, binding logs no
     * show events at all.
     */
    var loggedIds: MutableSet<Long>? = null
    /**
     * Read only when binding a type 4 top row, where it picks the right button's background and
     * text colour and whether the VIP badge shows.
     */
    var vip = false
    var shareClickListener: ((RecommendBean) -> Unit)? = null
    var tryAgainClickListener: ((RecommendBean) -> Unit)? = null
    var downloadClickListener: ((RecommendBean) -> Unit)? = null
    /**
     * Keyed by the raw text1 value, null included, so each distinct text is parsed once. Empty
     * text and failed parses are stored as type -1 and are never retried.
     */
    private val functionCache = mutableMapOf<String?, FaceFunction>()

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The bean's itemType is used directly as the view type, so it must match the cases in
     * onCreateViewHolder. A null list gives 0, which inflates the banner-ad layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items?.get(position)?.itemType ?: 0
    }

    /**
     * The first element decides the mode, so an empty list throws at index 0. A type 4 or 5 head
     * starts a new page and replaces the list. Any other batch is appended, and it is dropped if
     * items is still null. The method does not notify the adapter, so the caller must.
     */
    fun appendItems(rankDataList: MutableList<RecommendBean>) {
        if (rankDataList[0].itemType == 4 || rankDataList[0].itemType == 5) {
            items = mutableListOf()
            items?.addAll(rankDataList)
        } else {
            items?.addAll(rankDataList)
        }
    }

    /**
     * Spans are set only when the manager is a GridLayoutManager. For example, a type 2 row takes
     * 1 span and a type 13 or type 4 row takes 2.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 根据viewType和position动态决定spanSize
                    val viewType = getItemViewType(position)
                    return if (viewType == 2) {
                        1 // 展示样式2，占1格
                    } else {
                        2 // 其他样式，占2格
                    }
                }
            }
        }
    }

    /**
     * Holders are recycled, so each branch resets the title, the click handlers and the tags on
     * every bind. Otherwise a row would keep the previous item's values.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                items?.get(position)?.let { recommendBean ->
                    // 加载占位图
                    holder.coverImage.load(R.drawable.placeholder1) {
                        placeholder(R.drawable.placeholder2)
                    }
                    // 初始化视频播放器
                    if (!recommendBean.media_url.isNullOrEmpty()) {
                        val videoUri = Uri.parse(recommendBean.media_url)
                        holder.playVideo(videoUri)
                    } else if (!recommendBean.videoLocalPath.isNullOrEmpty()) {
                        val videoUri = Uri.parse(recommendBean.videoLocalPath)
                        holder.playVideo(videoUri)
                    }
                    // 更新点赞状态和数量
                    if (recommendBean.user_is_like == true) {
                        holder.likeIcon.setImageResource(R.drawable.ic_like_2)
                    } else {
                        holder.likeIcon.setImageResource(R.drawable.ic_like_1)
                    }
                    // On a cache miss the text is parsed. Null or empty text, a null parse result
                    // and a thrown exception all become FaceFunction(-1, ""), which means the item
                    // has no function. The result is stored back under the same key.
                    val faceFunction = functionCache[recommendBean.text1] ?: run {
                        try {
                            if (recommendBean.text1.isNullOrEmpty()) {
                                FaceFunction(-1, "")
                            } else {
                                FaceDataHelper.parseFaceFunction(recommendBean.text1) ?: FaceFunction(-1, "")
                            }
                        } catch (_: Exception) {
                            FaceFunction(-1, "")
                        }
                    }.also { functionCache[recommendBean.text1] = it }
                    // Type -1 clears the title and removes the apply handler, so a recycled row
                    // cannot fire the previous item's function.
                    if (faceFunction.type == -1) {
                        holder.titleText.text = ""
                        holder.applyText.setOnClickListener(null)
                    } else {
                        holder.titleText.text = FaceDataHelper.getFunctionLabel(faceFunction)
                        // The function and the bean are stored as tags, and the click casts them
                        // back. Both tags are set in this branch only, so the casts always find
                        // values here.
                        holder.applyText.setTag(R.id.tag_1, faceFunction)
                        holder.applyText.setTag(R.id.tag_2, recommendBean)
                        holder.applyText.setOnClickListener(object : SafeClickListener {
                            override fun onSafeClick(v: View?) {
                                v?.let {
                                    // With no listener set, the click does nothing.
                                    if (faceFunctionClickListener != null) {
                                        val tag1 = it.getTag(R.id.tag_1) as FaceFunction
                                        val tag2 = it.getTag(R.id.tag_2) as RecommendBean
                                        faceFunctionClickListener!!(tag1, tag2)
                                    }
                                }
                            }
                        })
                    }
                    // The click reads the position from this tag, which was set at bind time.
                    // The like click updates the icon and count in place without rebinding the row.
                    holder.likeLayout.setTag(position)
                    holder.likeLayout.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                // This is the Int position stored at bind time. It is used to
                                // index items, not the captured recommendBean.
                                val currentPosition = v.tag as Int
                                // 更新本地点赞状态
                                val itemBean = items!![currentPosition]
                                // A null like state counts as not liked.
                                itemBean.user_is_like = itemBean.user_is_like != true
                                // For example, liking at like_num 7 gives 8, and liking at null
                                // gives 1. Unliking at 8 gives 7, and at 0 the count stays 0.
                                if (itemBean.user_is_like == true) {
                                    itemBean.like_num = itemBean.like_num?.plus(1) ?: 1
                                } else if (itemBean.like_num?.let { n -> n > 0 } == true) {
                                    itemBean.like_num = itemBean.like_num?.minus(1)
                                }
                                // The bean passed to the cache is the one captured when this
                                // listener was created at bind.
                                FaceDataHelper.cacheRecommend(recommendBean)
                                holder.likeIcon.setImageResource(if (itemBean.user_is_like == true) R.drawable.ic_like_2 else R.drawable.ic_like_1)
                                holder.likeCount.text = "${itemBean.like_num}"
                                // 通知外部处理点赞业务逻辑
                                likeClickListener?.invoke(itemBean)
                            }
                        }
                    })
                    holder.likeCount.text = "${recommendBean.like_num}"
                    // The click handler reads the bean back from this tag, and the tag is reset on
                    // every bind.
                    holder.itemView.setTag(recommendBean)
                    holder.itemView.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                itemClickListener?.invoke(it.tag as RecommendBean)
                            }
                        }
                    })
                    // 上报展示
                    recommendBean.id?.let {
                        val contentId = it.toLong()
                        if (loggedIds != null && !loggedIds!!.contains(contentId)) {
                            loggedIds?.add(contentId)
                            Analytics.logEvent(
                                AnalyticsEvent(
                                    contentId = contentId.toString(),
                                    actionType = "2",
                                    event = "contentflow_show"
                                )
                            )
                        }
                    }
                }
            }

            is ResultTopViewHolder -> {
                items?.get(position)?.let { recommendBean ->
                    holder.coverImage.load(R.drawable.placeholder1) {
                        placeholder(R.drawable.placeholder2)
                    }
                    // The cover is forced visible on each bind, and the player listener hides it
                    // once the first frame renders.
                    holder.coverImage.visibility = View.VISIBLE
                    // Only media_url is used for the top row, with no fallback to a local path.
                    val videoUri = Uri.parse(recommendBean.media_url)
                    holder.playVideo(videoUri)

                    holder.downloadView.setTag(recommendBean)
                    holder.downloadView.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                downloadClickListener?.invoke(it.tag as RecommendBean)
                            }
                        }
                    })

                    // After the retry callback, the click logs result_again_click with text1 6 for
                    // type 5 and 1 for any other type.
                    holder.tryText.setTag(recommendBean)
                    holder.tryText.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                val itemBean = it.tag as RecommendBean
                                tryAgainClickListener?.invoke(itemBean)
                                Analytics.logEvent(
                                    AnalyticsEvent(
                                        event = "result_again_click",
                                        text1 = if (itemBean.itemType == 5) "6" else "1"
                                    )
                                )
                            }
                        }
                    })
                    // A type 4 row shows the interpretation label, with its styling chosen by vip.
                    // A type 5 row only changes the label to share, and its background, colour and
                    // badge are left as the layout or the previous bind set them.
                    if (recommendBean.itemType == 4) {
                        holder.rightText.text = AndroidUtils.getStringById(R.string.result_animal_interpretation_title)
                        if (vip) {
                            holder.rightText.setBackgroundResource(R.drawable.bg_btn_32)
                            holder.rightText.setTextColor(AndroidUtils.getColorById(R.color.white))
                            holder.vipIcon.visibility = View.GONE
                        } else {
                            holder.rightText.setBackgroundResource(R.drawable.bg_r25_org_stroke1)
                            holder.rightText.setTextColor(AndroidUtils.getColorById(R.color.main))
                            holder.vipIcon.visibility = View.VISIBLE
                        }
                    } else if (recommendBean.itemType == 5) {
                        holder.rightText.text = AndroidUtils.getStringById(R.string.share)
                    }

                    holder.rightText.setTag(recommendBean)
                    // Both labels send the click to shareClickListener, and the analytics text1 is
                    // 6 for type 5 and 1 otherwise.
                    holder.rightText.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                val itemBean = it.tag as RecommendBean
                                shareClickListener?.invoke(itemBean)
                                if (itemBean.itemType == 5) {
                                    Analytics.logEvent(AnalyticsEvent(event = "result_share_click", text1 = "6"))
                                } else {
                                    Analytics.logEvent(AnalyticsEvent(event = "result_share_click", text1 = "1"))
                                }
                            }
                        }
                    })
                }
            }

            is BannerAdViewHolder -> {

            }
        }
    }

    /**
     * Types 4 and 5 share the top layout, and type 13 uses the recommendation layout. Any other
     * value, including 2 and the 0 returned for null items, inflates the banner-ad layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val currentHolder: RecyclerView.ViewHolder
        when (viewType) {
            4, 5 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_result_top, parent, false)
                currentHolder = ResultTopViewHolder(parent.context, itemView)
            }

            13 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_recm_3, parent, false)
                currentHolder = VideoViewHolder(parent.context, itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_ad, parent, false)
                currentHolder = BannerAdViewHolder(itemView)
            }
        }
        return currentHolder
    }

    /**
     * After a detach the holder's player is null, so resumePlayback builds a new one and reloads
     * the last bound URI.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is ResultTopViewHolder -> {
                holder.resumePlayback()
            }
            is VideoViewHolder -> {
                holder.resumePlayback()
            }
        }
    }

    /**
     * Releasing on detach frees each off-screen player, and the cover image is shown again until
     * playback restarts.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ResultTopViewHolder -> {
                holder.releasePlayer()
            }

            is VideoViewHolder -> {
                holder.releasePlayer()
            }
        }
    }

    class BannerAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: RelativeLayout = itemView.findViewById(R.id.ad_banner)
    }

    /**
     * This holder keeps the last URI from playVideo, so the player can be rebuilt after it is
     * released.
     */
    class ResultTopViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        val coverImage: ImageView = itemView.findViewById(R.id.img_loading)
        val downloadView: View = itemView.findViewById(R.id.view_download)
        val tryText: TextView = itemView.findViewById(R.id.tv_try)
        val rightText: TextView = itemView.findViewById(R.id.tv_right)
        val vipIcon: ImageView = itemView.findViewById(R.id.img_vip)
        private var player: ExoPlayer? = null
        private var videoUri: Uri? = null
        /**
         * The cover is shown in the idle and buffering states and hidden on the first rendered
         * frame, so it hides the surface while no video is on screen.
         */
        private val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING) {
                    coverImage.visibility = View.VISIBLE
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                coverImage.visibility = View.GONE
            }
        }

        /**
         * The player is built when the holder is created, with the on-screen controls hidden and
         * looping set to repeat all.
         */
        init {
            playerView.setUseController(false)
            player = ExoPlayer.Builder(context).build()
            player?.addListener(playerListener)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            playerView.player = player
        }

        /**
         * A player with no media (a new one after release) gets the stored URI loaded and prepared
         * with playWhenReady set. A player that already has media is only resumed if it is paused.
         * If no URI has been bound yet, nothing loads.
         */
        fun resumePlayback() {
            initPlayer()
            player?.let {
                if (it.mediaItemCount == 0) {
                    if (videoUri != null) {
                        val mediaItem = MediaItem.fromUri(videoUri!!)
                        val mediaSource = VideoCacheUtil.instance.createMediaSource(mediaItem)
                        it.setMediaSource(mediaSource, true)
                        it.playWhenReady = true
                        it.prepare()
                    }
                } else {
                    if (!it.isPlaying) {
                        it.play()
                    }
                }
            }
        }

        /**
         * The player field is set to null so that initPlayer and resumePlayback know to build a
         * new one. The listener is removed before the release.
         */
        fun releasePlayer() {
            coverImage.visibility = View.VISIBLE
            player?.let { player ->
                player.removeListener(playerListener)
                player.release()
                this.player = null
            }
        }

        /**
         * This does nothing while a player exists. It repeats the init setup so a rebuilt player
         * loops and drives the cover the same way.
         */
        fun initPlayer() {
            if (player == null) {
                player = ExoPlayer.Builder(context).build()
                player?.repeatMode = Player.REPEAT_MODE_ALL
                player?.addListener(playerListener)
                playerView.player = player
            }
        }

        /**
         * The URI is kept for resumePlayback. setMediaSource with reset true replaces any earlier
         * media and starts from position 0.
         */
        fun playVideo(videoUri: Uri) {
            this.videoUri = videoUri
            initPlayer()
            player?.let {
                val mediaItem = MediaItem.fromUri(videoUri)
                val mediaSource = VideoCacheUtil.instance.createMediaSource(mediaItem)
                it.setMediaSource(mediaSource, true)
                it.playWhenReady = true
                it.prepare()
            }
        }

    }

    /**
     * This holder uses the same player lifecycle as ResultTopViewHolder, plus the like and
     * function views that onBindViewHolder fills.
     */
    class VideoViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        val coverImage: ImageView = itemView.findViewById(R.id.img_loading)
        val likeLayout: ConstraintLayout = itemView.findViewById(R.id.layout_like)
        val likeIcon: ImageView = itemView.findViewById(R.id.img_like)
        val likeCount: TextView = itemView.findViewById(R.id.tv_like_num)
        val titleText: TextView = itemView.findViewById(R.id.tv_title)
        val applyText: TextView = itemView.findViewById(R.id.tv_apply)

        private var player: ExoPlayer? = null
        private var videoUri: Uri? = null
        /**
         * As in the top holder, idle or buffering shows the cover and the first rendered frame
         * hides it.
         */
        private val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING) {
                    coverImage.visibility = View.VISIBLE
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                coverImage.visibility = View.GONE
            }
        }

        init {
            playerView.setUseController(false)
            player = ExoPlayer.Builder(context).build()
            player?.addListener(playerListener)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            playerView.player = player
        }

        /**
         * A player with no media gets the saved URI loaded. One that has media but is paused is
         * resumed.
         */
        fun resumePlayback() {
            initPlayer()
            player?.let {
                if (it.mediaItemCount == 0) {
                    if (videoUri != null) {
                        val mediaItem = MediaItem.fromUri(videoUri!!)
                        val mediaSource = VideoCacheUtil.instance.createMediaSource(mediaItem)
                        it.setMediaSource(mediaSource, true)
                        it.playWhenReady = true
                        it.prepare()
                    }
                } else {
                    if (!it.isPlaying) {
                        it.play()
                    }
                }
            }
        }

        /**
         * Nulling the field lets the next attach or bind build a new player through initPlayer.
         */
        fun releasePlayer() {
            coverImage.visibility = View.VISIBLE
            player?.let { player ->
                player.removeListener(playerListener)
                player.release()
                this.player = null
            }
        }

        fun initPlayer() {
            if (player == null) {
                player = ExoPlayer.Builder(context).build()
                player?.repeatMode = Player.REPEAT_MODE_ALL
                player?.addListener(playerListener)
                playerView.player = player
            }
        }

        /**
         * Called on every bind with a new URI, and it restarts playback from the start even when
         * the URI is unchanged.
         */
        fun playVideo(videoUri: Uri) {
            this.videoUri = videoUri
            initPlayer()
            player?.let {
                val mediaItem = MediaItem.fromUri(videoUri)
                val mediaSource = VideoCacheUtil.instance.createMediaSource(mediaItem)
                it.setMediaSource(mediaSource, true)
                it.playWhenReady = true
                it.prepare()
            }
        }
    }
}
