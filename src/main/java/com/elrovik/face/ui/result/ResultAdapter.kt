/*
 * Shows a result feed in a RecyclerView made of a header card (type 14), looping video cards (type
 * 13) and a banner layout for any other type. The host passes in batches through submitItems and
 * registers callbacks. Binding stores each RecommendBean, or its position, in view tags, and the
 * click handlers read it back to call those callbacks. Each video card owns an ExoPlayer: binding
 * prepares the video, attaching to the window resumes or rebuilds the player, and detaching or
 * recycling releases it, while the stored uri lets a later resume reload the video. Parsed
 * FaceFunction values are memoized per text1, and a caller-supplied id set limits each show event
 * to one log.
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
import coil.load
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.ImageUtils
import com.elrovik.face.utils.VideoCacheUtil
import com.animalface.filter.R
import listener.SafeClickListener

class ResultAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {

    }

    private var activity: Activity? = null
    /**
     * Maps an item's text1, null included, to its parsed FaceFunction. Type -1 fallbacks are
     * stored too, so each distinct text1 is parsed at most once. Nothing in this class removes
     * entries.
     */
    private var functionCache: MutableMap<String?, FaceFunction> = mutableMapOf()

    /**
     * Stays null until a batch starting with a type-14 item arrives; until then getItemCount
     * reports 0.
     */
    private var items: MutableList<RecommendBean>? = null
    private var likeChangedListener: ((RecommendBean) -> Unit)? = null
    private var rightClickListener: ((RecommendBean) -> Unit)? = null
    private var tryClickListener: ((RecommendBean) -> Unit)? = null
    private var imageClickListener: ((RecommendBean) -> Unit)? = null
    private var againClickListener: ((RecommendBean) -> Unit)? = null
    private var functionClickListener: ((FaceFunction, RecommendBean) -> Unit)? = null
    /**
     * Owned by the caller through setLogSet. Ids added here stay in the caller's set, so a video
     * already logged there is not logged again. When the set is never supplied, no show events are
     * logged.
     */
    private var loggedIds: MutableSet<Long>? = null

    override fun getItemCount(): Int = items?.size ?: 0
    override fun getItemViewType(position: Int): Int {
        // Type 0 falls through to BannerAdViewHolder in onCreateViewHolder.
        return items?.get(position)?.itemType ?: 0
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    // A first item of type 14 starts a new list; otherwise the items are appended
    fun submitItems(rankDataList: MutableList<RecommendBean>) {
        // The list must be non-empty, since its first element is read. Because items starts null,
        // a batch whose first item is not type 14 is dropped until a type-14 batch has created the
        // list. Nothing here notifies the RecyclerView, so the caller has to refresh it.
        if (rankDataList[0].itemType == 14) {
            items = mutableListOf<RecommendBean>()
        }
        items?.addAll(rankDataList)
    }

    fun setLogSet(logSet: MutableSet<Long>) {
        loggedIds = logSet
    }

    fun setFunctionClickListener(listener: (FaceFunction, RecommendBean) -> Unit) {
        functionClickListener = listener
    }

    fun setImageClickListener(listener: (RecommendBean) -> Unit) {
        imageClickListener = listener
    }

    fun setLikeChangedListener(listener: (RecommendBean) -> Unit) {
        likeChangedListener = listener
    }

    fun setRightClickListener(listener: (RecommendBean) -> Unit) {
        rightClickListener = listener
    }

    fun setTryClickListener(listener: (RecommendBean) -> Unit) {
        tryClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            // Items of type 2 take one column, all others the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        2 -> 1
                        else -> 2
                    }
                }
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Banner holders get no binding; their inflated layout is shown as is.
        if (holder is BannerAdViewHolder) {

        } else if (holder is InsTopViewHolder) {
            items?.get(position)?.let { data ->
                data.let { param ->
                    holder.imageView.load(ImageUtils.getStickerPhotoFile()) {
                        transformations(
                            RoundedCornersTransformation(
                                AndroidUtils.dp2px(
                                    20f
                                ).toFloat()
                            )
                        )
                    }
                    // The bean goes into the view tag, so each click handler reads the item from
                    // the clicked view rather than from a captured variable.
                    holder.imageView.tag = param
                    holder.imageView.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                // The image calls the try callback, while tryText below goes to
                                // againClickListener.
                                tryClickListener?.invoke(it.tag as RecommendBean)
                            }
                        }
                    })
                    holder.tryText.tag = param
                    holder.tryText.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                againClickListener?.invoke(it.tag as RecommendBean)
                            }
                            // The again click is logged even when no againClickListener is set.
                            Analytics.log(AnalyticsEvent(event = "result_again_click", source = "7"))
                        }
                    })
                    holder.rightText.tag = param
                    holder.rightText.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                rightClickListener?.invoke(it.tag as RecommendBean)
                            }
                        }
                    })
                }
            }
        } else if (holder is VideoViewHolder) {
            items?.get(position)?.let { data ->
                data.let { param ->
                    holder.imgLoading.load(R.drawable.placeholder1) {
                        placeholder(
                            R.drawable.placeholder2
                        )
                    }
                    // A non-empty media_url takes precedence over videoLocalPath. When both are
                    // empty, the earlier item's video is cleared instead.
                    if (param.media_url.isNullOrEmpty().not()) {
                        holder.setVideoUri(Uri.parse(param.media_url))
                    } else if (param.videoLocalPath.isNullOrEmpty().not()) {
                        holder.setVideoUri(Uri.parse(param.videoLocalPath))
                    } else {
                        holder.clearVideo()
                    }
                    if (param.user_is_like == true) {
                        holder.imgLike.setImageResource(R.drawable.ic_like_2)
                    } else {
                        holder.imgLike.setImageResource(R.drawable.ic_like_1)
                    }
                    // A null text1 is a valid key here, and it maps to the type -1 fallback.
                    var func = functionCache.get(param.text1)
                    if (func == null) {
                        try {
                            func = if (param.text1.isNullOrEmpty()) {
                                FaceFunction(
                                    type = -1,
                                    style = ""
                                )
                            } else {
                                FaceDataHelper.parseFaceFunction(param.text1!!) ?: FaceFunction(
                                    type = -1,
                                    style = ""
                                )
                            }
                        } catch (e: Exception) {
                            // A parse failure is cached the same way as an empty text1, so the bad
                            // string is not parsed again when the item is rebound.
                            func = FaceFunction(
                                type = -1,
                                style = ""
                            )
                        }
                        functionCache[param.text1] = func!!
                    }
                    // Type -1 marks an item with no usable function. The title is blanked and the
                    // apply listener removed, because a recycled view can still carry the previous
                    // item's listener.
                    if (func.type == -1) {
                        holder.tvTitle.text = ""
                        holder.tvApply.setOnClickListener(null)
                    } else {
                        holder.tvTitle.text = FaceDataHelper.getFunctionLabel(func)
                        // The function and the bean go under separate tag keys, so the listener
                        // reads whatever the latest bind stored when it is clicked.
                        holder.tvApply.setTag(R.id.tag_1, func)
                        holder.tvApply.setTag(R.id.tag_2, param)
                        holder.tvApply.setOnClickListener(object : SafeClickListener {
                            override fun onSafeClick(v: View?) {
                                functionClickListener?.let { func ->
                                    v?.let { view ->
                                        func.invoke(
                                            (view.getTag(R.id.tag_1) as FaceFunction),
                                            view.getTag(R.id.tag_2) as RecommendBean
                                        )
                                    }
                                }
                            }
                        })
                    }
                    // This is the position at bind time; the like handler reads the item back from
                    // items through it.
                    holder.layoutLike.tag = position
                    holder.layoutLike.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                val cache = param
                                val pos = it.tag as Int
                                val current = items!!.get(pos)
                                // user_is_like must be non-null here. When the toggle likes,
                                // like_num grows by one; when it unlikes, the count shrinks only
                                // while above zero. For example, 5 liked gives 6, and 0 unliked
                                // stays 0.
                                current.user_is_like = !current.user_is_like!!
                                if (current.user_is_like!!) current.like_num =
                                    current.like_num?.plus(1) else if (current.like_num!! > 0) current.like_num =
                                    current.like_num?.minus(1)
                                // The bean captured at bind is passed on; it is the object changed
                                // above as long as items still holds it at pos.
                                FaceDataHelper.cacheRecommend(cache)
                                // Rebinding redraws the heart icon and the count from the updated
                                // bean.
                                notifyItemChanged(pos)
                                likeChangedListener?.invoke(current)
                            }
                        }
                    })
                    holder.tvLikeNum.setText(param.like_num.toString())
                    holder.itemView.tag = param
                    holder.itemView.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            v?.let {
                                imageClickListener?.invoke(it.tag as RecommendBean)
                            }
                        }
                    })
                    if (param.id != null) {
                        val videoId = param.id!!.toLong()
                        loggedIds?.let { logSet ->
                            if (logSet.contains(videoId).not()) {
                                logSet.add(videoId)
                                Analytics.log(
                                    AnalyticsEvent(
                                        event = "ins_contentflow_show",
                                        totalPostsId = videoId.toString(),
                                        routine = func.style ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 创建不同类型的 ViewHolder
        return when (viewType) {
            // The video holder takes the parent context so it can build its ExoPlayer.
            13 -> VideoViewHolder(
                parent.context,
                LayoutInflater.from(parent.context).inflate(R.layout.item_recm_3, parent, false)
            )

            14 -> InsTopViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_result_ins_top, parent, false)
            )

            else -> BannerAdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_banner_ad, parent, false)
            )

        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoViewHolder) {
            // After a detach has released the player, resume builds a new one and reloads the
            // stored uri; otherwise it only restarts playback.
            holder.resume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoViewHolder) {
            // Releasing on detach frees the player while the card is off screen; reattaching goes
            // through resume.
            holder.release()
        }
    }

    /** Also a holder that was bound but never attached (prefetched) lets its player go. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            holder.release()
        }
    }

    fun setAgainClickListener(listener: (RecommendBean) -> Unit) {
        againClickListener = listener
    }

    /**
     * No binding reaches this holder, so adBanner keeps the layout's inflated state.
     */
    class BannerAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val adBanner = itemView.findViewById<RelativeLayout>(R.id.ad_banner)
    }

    class InsTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val tryText = itemView.findViewById<TextView>(R.id.tv_try)
        val rightText = itemView.findViewById<TextView>(R.id.tv_right)
    }

    /**
     * Each holder has at most one ExoPlayer at a time, and player is null between release and the
     * next ensurePlayer.
     */
    class VideoViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playerView = itemView.findViewById<PlayerView>(R.id.playerView)
        val imgLoading = itemView.findViewById<ImageView>(R.id.img_loading)
        val layoutLike = itemView.findViewById<ConstraintLayout>(R.id.layout_like)
        val imgLike = itemView.findViewById<ImageView>(R.id.img_like)
        val tvLikeNum = itemView.findViewById<TextView>(R.id.tv_like_num)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvApply = itemView.findViewById<TextView>(R.id.tv_apply)

        /**
         * Created in init, set to null by release and created again by ensurePlayer.
         */
        private var player: ExoPlayer? = null

        /**
         * Rebuilds the player with the same repeat mode and listener as init; the controller
         * setting stays on playerView, so it is not repeated.
         */
        fun ensurePlayer() {
            if (player == null) {
                player = ExoPlayer.Builder(context).build()
                player?.repeatMode = Player.REPEAT_MODE_ALL
                player?.addListener(playerListener)
                playerView.setPlayer(player)
            }
        }

        /**
         * Kept across release so that resume can load the same video into a new player.
         */
        private var videoUri: Uri? = null

        fun setVideoUri(videoUri: Uri) {
            this.videoUri = videoUri

            ensurePlayer()
            player?.let {
                val mediaItem = MediaItem.fromUri(videoUri)
                val mediaSource = VideoCacheUtil.createMediaSource(mediaItem)
                // Passing true resets the position, so a reused holder starts the new video from
                // the beginning.
                it.setMediaSource(mediaSource, true)
                it.playWhenReady = true
                // playWhenReady is set first, so playback starts as soon as prepare has buffered
                // enough.
                it.prepare()
            }
        }

        fun resume() {
            ensurePlayer()
            player?.let {
                // An empty player was just built after a release. With no stored uri, as after
                // clearVideo, it is left empty.
                if (it.getMediaItemCount() == 0) {
                    if (videoUri != null) {
                        val mediaItem = MediaItem.fromUri(videoUri!!)
                        val mediaSource = VideoCacheUtil.createMediaSource(mediaItem)
                        it.setMediaSource(mediaSource, true)
                        it.setPlayWhenReady(true)
                        it.prepare()
                    }
                } else {
                    // A player that still holds media only needs play, with no reload and no reset
                    // of its position.
                    if (it.isPlaying() == false) {
                        it.play()
                    }
                }
            }
        }

        /** For an item without a video: the earlier uri is forgotten, so resume plays nothing. */
        fun clearVideo() {
            videoUri = null
            release()
        }

        fun release() {
            // The loading image is shown again, so the next player's first frame is what hides it.
            imgLoading.visibility = View.VISIBLE
            player?.let {
                // The listener is removed before release, so callbacks from the released player no
                // longer change imgLoading.
                it.removeListener(playerListener)
                it.release()
                // Setting player to null lets ensurePlayer build a new one, and a second release
                // call then does nothing.
                player = null
            }
        }


        private var playerListener: Player.Listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Both idle and buffering show the loading image, so it also covers a player that
                // is stalled or not yet prepared.
                if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE) {
                    imgLoading.visibility = View.VISIBLE
                }
            }

            // The image hides only when a frame is actually drawn, not when buffering ends.
            override fun onRenderedFirstFrame() {
                imgLoading.visibility = View.GONE
            }
        }

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so
         * playerListener is already set when this block runs. Moving the block above that property
         * would pass addListener an uninitialized listener.
         */
        init {
            playerView.setUseController(false)
            player = ExoPlayer.Builder(context).build()
            player?.addListener(playerListener)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            playerView.setPlayer(player)
        }

    }
}
