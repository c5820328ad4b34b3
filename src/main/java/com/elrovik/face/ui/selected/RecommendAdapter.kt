/*
 * Adapts a list of RecommendBean into a feed with three row kinds: a header row with a video and
 * action buttons (view type 12), video rows with like and apply controls (13), and a banner holder
 * for any other type. Pages arrive through appendRecommendList, and a page whose first item is
 * type 12 replaces everything before it. Each video row owns an ExoPlayer that is created with the
 * holder, released on detach and rebuilt on attach from the remembered URI. The header row does
 * the same through pausePlayback and resumePlayback. Binding reports one exposure event per item
 * id into a set the caller supplies. Callbacks should be set before rows are created, because the
 * header holder copies onActionClickListener when it is built.
 */
package com.elrovik.face.ui.selected

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import coil.Coil
import coil.request.ImageRequest
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.RecommendBean
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.VideoCacheUtil
import com.animalface.filter.R
import listener.SafeClickListener
import org.libpag.PAGFile
import org.libpag.PAGImageView
import coil.transform.RoundedCornersTransformation

/**
 * Items live only in recommendList. All user actions leave the adapter through the nullable lambda
 * fields, and nothing happens when a lambda is unset.
 */
class RecommendAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until the first append, and getItemCount reports 0 while null. The JvmName
     * annotations give the accessors their own JVM names, so the explicit getRecommendList and
     * set... functions below do not clash with the property accessors.
     */
    @get:JvmName("recommendList")
    var recommendList: MutableList<RecommendBean>? = null
    
    // 已上报过曝光的 ID，避免重复上报
    @set:JvmName("assignLoggedIds")
    var loggedIds: MutableSet<Long>? = null
    
    /**
     * Each listener field's setter is renamed in the same way, so the matching setOn...Listener
     * function can exist beside it.
     */
    @set:JvmName("assignOnItemClickListener")
    var onItemClickListener: ((RecommendBean) -> Unit)? = null
    @set:JvmName("assignOnLikeClickListener")
    var onLikeClickListener: ((RecommendBean) -> Unit)? = null
    @set:JvmName("assignOnFunctionClickListener")
    var onFunctionClickListener: ((FaceFunction, RecommendBean) -> Unit)? = null
    @set:JvmName("assignOnActionClickListener")
    var onActionClickListener: ((Int) -> Unit)? = null // 头部视图按钮点击回调
    
    // 缓存 Function 对象，避免重复解析
    private val functionCache = mutableMapOf<String, FaceFunction>()

    /**
     * Returns the adapter's own list object rather than a copy, so it reflects later appends and
     * like toggles.
     */
    fun getRecommendList(): List<RecommendBean>? {
        return recommendList
    }

    /**
     * No change notification is sent here, so RecyclerView only sees the new rows after a notify
     * call is made on the adapter.
     */
    fun appendRecommendList(rankDataList: List<RecommendBean>) {
        if (recommendList == null) {
            recommendList = mutableListOf()
        }
        // A first item of type 12 marks a fresh first page. For example, [12,13,13] followed by an
        // append of [13,13] gives 5 rows, and a later append of [12,13] leaves exactly 2. Parsed
        // functions are dropped too, because their keys belonged to the old rows.
        if (rankDataList.firstOrNull()?.itemType==12) {
            recommendList!!.clear()
            functionCache.clear() // 清除缓存
        }
        recommendList!!.addAll(rankDataList)
    }

    /**
     * Stores the caller's set itself, so ids added during binding are visible to the caller and
     * survive as long as it keeps the set.
     */
    fun setLoggedIds(logSet: MutableSet<Long>) {
        this.loggedIds = logSet
    }

    override fun getItemCount(): Int {
        return recommendList?.size ?: 0
    }

    /**
     * A null list or a null itemType yields 0, which onCreateViewHolder maps to the banner holder.
     */
    override fun getItemViewType(position: Int): Int {
        return recommendList?.get(position)?.itemType ?: 0
    }

    fun setOnFunctionClickListener(listener: (FaceFunction, RecommendBean) -> Unit) {
        this.onFunctionClickListener = listener
    }

    fun setOnItemClickListener(listener: (RecommendBean) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOnLikeClickListener(listener: (RecommendBean) -> Unit) {
        this.onLikeClickListener = listener
    }

    fun setOnActionClickListener(listener: (Int) -> Unit) {
        this.onActionClickListener = listener
    }

    /**
     * Binds by holder class, not by view type. Each branch resets every view it touches, because
     * holders are reused for other positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = recommendList?.get(position) ?: return
        when (holder) {
              
                is VideoHolder -> {
                // A placeholder is loaded into loadingImage on every bind. It stays visible until
                // the player listener reports the first rendered frame.
                val imageLoader = Coil.imageLoader(holder.loadingImage.context)
                val request = ImageRequest.Builder(holder.loadingImage.context)
                    .data(R.drawable.placeholder1)
                    .target(holder.loadingImage)
                    .error(R.drawable.placeholder2)
                    .build()
                imageLoader.enqueue(request)

                holder.loadingImage.visibility = View.VISIBLE
                // 优先播放 media_url，否则播放本地路径
                if (!item.media_url.isNullOrEmpty()) {
                    // playVideo replaces any clip the reused holder was playing, since the media
                    // source is set with a position reset.
                    holder.playVideo(item.media_url!!.toUri())
                } else if(!item.videoLocalPath.isNullOrEmpty()) {
                    holder.playVideo(item.videoLocalPath!!.toUri())
                }

                // A null like flag counts as not liked.
                if (item.user_is_like == true) {
                    holder.likeIcon.setImageResource(R.drawable.ic_like_2)
                } else {
                    holder.likeIcon.setImageResource(R.drawable.ic_like_1)
                }

                // 使用缓存或直接解析，统一处理
                val text1 = item.text1.orEmpty()
                // The cache is keyed on the raw text1 string. A null and an empty text1 share the
                // key "" and both resolve to the sentinel FaceFunction(-1, ""). A parse exception
                // is also cached as the sentinel, so a bad string is parsed only once per cache
                // lifetime.
                var function = functionCache[text1]
                if (function == null) {
                    function = try {
                        val parsed = if (item.text1.isNullOrEmpty()) null else FaceDataHelper.parseFaceFunction(item.text1!!)
                        parsed ?: FaceFunction(-1, "")
                    } catch (e: Exception) {
                        FaceFunction(-1, "")
                    }
                    functionCache[text1] = function
                }
                
                // 统一处理 function 的 UI 和点击事件
                if (function.type == -1) {
                    holder.titleText.text = ""
                    holder.applyText.setOnClickListener(null)
                } else {
                    holder.titleText.text = FaceDataHelper.getFunctionLabel(function)
                    
                    // 用 Tag 存储当前数据，点击时从 View 读取
                    holder.applyText.setTag(R.id.tag_1, function)
                    holder.applyText.setTag(R.id.tag_2, item)
                    
                    // The listener reads the function and item back from the view tags at click
                    // time, so one listener shape works for whatever row was last bound.
                    holder.applyText.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(v: View?) {
                            if (v == null) return
                            onFunctionClickListener?.invoke(
                                v.getTag(R.id.tag_1) as FaceFunction,
                                v.getTag(R.id.tag_2) as RecommendBean
                            )
                        }
                    })
                }

                // The position is saved on the view, and the click handler below indexes
                // recommendList with it rather than using the bound item.
                holder.likeLayout.tag=position


                holder.likeLayout.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View?) {
                        if (v == null) return
                        val currentPosition = v.tag as Int
                        val item = recommendList!![currentPosition]
                        // The flag toggles as null→true, true→false and false→true.
                        item.user_is_like = item.user_is_like != true
                        // 点赞数量同步增减
                        if (item.user_is_like==true){
                            // A like raises the count, for example 5→6, and a null count becomes
                            // 1.
                            item.like_num=item.like_num?.plus(1) ?: 1
                        }else{
                            // An unlike lowers the count only when it is positive, so 0 stays 0
                            // and a null count is left unchanged.
                            if (item.like_num?.let { it > 0 } == true) {
                                item.like_num=item.like_num!!-1
                            }
                        }

                        // The updated item is handed to FaceDataHelper before the icon redraw and
                        // before onLikeClickListener runs, so the callback sees the new flag and
                        // count.
                        FaceDataHelper.cacheRecommend(item)
                        // The heart icon and the count are redrawn in place from the updated
                        // item.
                        holder.likeIcon.setImageResource(if (item.user_is_like == true) R.drawable.ic_like_2 else R.drawable.ic_like_1)
                        holder.likeCountText.text = item.like_num.toString()
                        onLikeClickListener?.invoke(item)
                    }
                })

                // like_num is rendered directly with toString on every bind.
                holder.likeCountText.text = item.like_num.toString()

                // The item is stored on the row view, and the click callback reads it back from
                // the tag.
                holder.itemView.tag = item
                
                holder.itemView.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View?) {
                        if (v == null) return
                        onItemClickListener?.invoke(v.tag as RecommendBean)
                    }
                })
                
                // 每个 ID 只上报一次曝光
                item.id?.let { idLong ->
                    val idInt = idLong.toLong()
                    // With loggedIds still null, contains yields null rather than false, so no
                    // exposure is tracked. With a set, the first bind of id 42 adds it and sends
                    // one event, and later binds of 42 send nothing.
                    if (loggedIds?.contains(idInt) == false) {
                        loggedIds?.add(idInt)
                        // The event carries the id as a string, action "1" and type
                        // contentflow_show.
                        Analytics.track(AnalyticsEvent(id = idInt.toString(), action = "1", eventType = "contentflow_show"))
                    }
                }
            }
                is BannerAdHolder -> {
            }
                is SelectedTopHolder -> {
                // The header row plays only videoLocalPath. Exceptions from the URI conversion or
                // playback setup are printed and skipped, so binding continues.
                holder.loadingImage.visibility=View.VISIBLE
                item.videoLocalPath?.let { path ->
                    try {
                        holder.playVideo(path.toUri())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * View type 12 builds the header, 13 builds a video row, and every other value builds the
     * banner holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
                12 -> {
                // 顶部视频项
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_selected_top, parent, false)
                // The current value of onActionClickListener is captured here. Setting a new
                // lambda later does not reach header holders that already exist.
                SelectedTopHolder(context,view, onActionClickListener)
            }
                13 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recm_3, parent, false)
                VideoHolder(context,view)
            }
                else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_banner_ad, parent, false)
                BannerAdHolder(view)
            }
        }
    }

    /**
     * Playback restarts when a row returns to the screen. For both holder kinds this rebuilds the
     * player if detach released it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SelectedTopHolder) {
            holder.resumePlayback()
        } else if (holder is VideoHolder) {
            holder.resumePlayback()
        }
    }

    /**
     * The header's pausePlayback and the video row's releasePlayer both free the ExoPlayer, so
     * rows off screen hold no decoder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SelectedTopHolder) {
            holder.pausePlayback()
        } else if (holder is VideoHolder) {
            holder.releasePlayer()
        }
    }

    /**
     * Owns one ExoPlayer and its PlayerView for a feed video row. Any call order of playVideo,
     * releasePlayer and resumePlayback is handled because ensurePlayer rebuilds a released player.
     */
    class VideoHolder(private val context: Context,itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        val loadingImage: ImageView = itemView.findViewById(R.id.img_loading)
        val likeLayout: ConstraintLayout = itemView.findViewById(R.id.layout_like)
        val likeIcon: ImageView = itemView.findViewById(R.id.img_like)
        val likeCountText: TextView = itemView.findViewById(R.id.tv_like_num)
        val titleText: TextView = itemView.findViewById(R.id.tv_title)
        val applyText: TextView = itemView.findViewById(R.id.tv_apply)
        /**
         * Remembered by playVideo so resumePlayback can reload the same clip into a freshly built
         * player.
         */
        private var videoUri: Uri? = null
        private var player: ExoPlayer? = null

        /**
         * Shows the loading image while buffering or idle and hides it once a frame is drawn, so a
         * new or rebuilt player is covered until its video appears.
         */
        private val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if(playbackState==Player.STATE_BUFFERING||playbackState==Player.STATE_IDLE){
                    loadingImage.visibility=View.VISIBLE
                }
            }
            
            override fun onRenderedFirstFrame() {
                loadingImage.visibility=View.GONE
            }
        }

        /**
         * The player exists from construction, so the first bind needs no ensurePlayer rebuild.
         * The built-in controller is turned off and the clip loops.
         */
        init {
            playerView.useController = false
            player = ExoPlayer.Builder(context).build()
            //设置监听器
            player!!.addListener(playerListener)
            player!!.repeatMode = Player.REPEAT_MODE_ALL
            playerView.player = player
        }

        /**
         * Two cases are handled. A rebuilt player with no media reloads videoUri and starts from
         * the beginning, and an existing player that is stopped simply resumes. If no URI was ever
         * set, nothing plays.
         */
        fun resumePlayback() {
            // 确保播放器已创建并绑定到 playerView
            ensurePlayer()
            
            // 再判断是否需要播放
            val p = player ?: return
            if (p.mediaItemCount == 0) {
                // 播放器是空的，需要重新设置 URI
                videoUri?.let { uri ->
                    val newMedia = MediaItem.fromUri(uri)
                    // Passing true resets the position, so a reattached row restarts its clip from
                    // the start.
                    p.setMediaSource(VideoCacheUtil.createMediaSource(newMedia), true)
                    p.playWhenReady = true
                    p.prepare()
                }
            } else {
                // 播放器已有内容：未在播放时恢复播放
                if (!p.isPlaying) {
                    p.play()
                }
            }
        }

        // ViewHolder 离开窗口时释放播放器
        fun releasePlayer() {
            // 释放前显示 loadingImage
            loadingImage.visibility = View.VISIBLE
            
            // The listener is removed before release, so a released player cannot toggle this
            // row's loading image.
            player?.let {
                it.removeListener(playerListener)
                it.release()
            }
            // Clearing the reference is what makes the next ensurePlayer build a new instance.
            player = null
        }

        /**
         * Rebuilds and rebinds a player only after releasePlayer has cleared it, with the same
         * looping and listener setup as init.
         */
        fun ensurePlayer() {
            if (player == null) {
                player = ExoPlayer.Builder(context).build()
                player!!.repeatMode = Player.REPEAT_MODE_ALL
                player!!.addListener(playerListener)
                playerView.player = player
            }
        }

        /**
         * Saves the URI for later resumes, then loads it through VideoCacheUtil and starts
         * playback as soon as it is prepared.
         */
        fun playVideo(videoUri: Uri) {
            this.videoUri=videoUri
            // 确保播放器已创建
            ensurePlayer()
            val p = player ?: return

            p.setMediaSource(VideoCacheUtil.createMediaSource(MediaItem.fromUri(videoUri)), true)
            p.playWhenReady = true
            p.prepare()
        }

    }

    /**
     * Only looks up the ad container. Binding leaves it untouched.
     */
    class BannerAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: RelativeLayout = itemView.findViewById(R.id.ad_banner)
    }

    /**
     * Header row holding a looping video, the profile image, a PAG animation and six buttons. Each
     * button reports a fixed number through onAction.
     */
    class SelectedTopHolder(
        private val context: Context,
        itemView: View,
        private val onAction: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(itemView) {
        val loadingImage: ImageView = itemView.findViewById(R.id.img_loading)
        private val playerView: PlayerView = itemView.findViewById(R.id.playerView)
        private val btnView: View = itemView.findViewById(R.id.view_btn)
        private val aiView: View = itemView.findViewById(R.id.view_ai)
        private val insView: View = itemView.findViewById(R.id.view_ins)
        private val lookView: View = itemView.findViewById(R.id.view_look)
        private val headImage: ImageView = itemView.findViewById(R.id.img_head)
        private val hotTagView: PAGImageView = itemView.findViewById(R.id.pagImageView)
        
        private var player: ExoPlayer? = null
        private var videoUri: Uri? = null
        private val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if(playbackState==Player.STATE_BUFFERING||playbackState==Player.STATE_IDLE){
                    loadingImage.visibility=View.VISIBLE
                }
            }
            
            override fun onRenderedFirstFrame() {
                loadingImage.visibility=View.GONE
            }
        }
        
        // 加载头像
        fun loadHeadImage() {
            // A local portrait file from CommonUtil is used when present, and otherwise the
            // default drawable. Both are loaded with a corner radius of 50 dp converted to pixels.
            CommonUtil.getPortraitFile()?.let {
                // 有本地头像
                val imageLoader = Coil.imageLoader(headImage.context)
                val request = ImageRequest.Builder(headImage.context)
                    .data(it)
                    .target(headImage)
                    .transformations(RoundedCornersTransformation(AndroidUtils.dpToPx(50f)))
                    .build()
                imageLoader.enqueue(request)
            } ?: run {
                // 没有本地头像，设置为默认头像
                val imageLoader = Coil.imageLoader(headImage.context)
                val request = ImageRequest.Builder(headImage.context)
                    .data(R.drawable.default_head)
                    .target(headImage)
                    .transformations(RoundedCornersTransformation(AndroidUtils.dpToPx(50f)))
                    .build()
                imageLoader.enqueue(request)
            }
        }
        
        // 播放器为空时创建并绑定
        private fun ensurePlayer() {
            // Same rebuild rule as the video row: a new player is made only after pausePlayback
            // has released and cleared the old one.
            if (player == null) {
                player = ExoPlayer.Builder(context).build()
                player!!.addListener(playerListener)
                player!!.repeatMode = Player.REPEAT_MODE_ALL
                playerView.player = player
            }
        }

        // 附着到窗口时恢复播放
        fun resumePlayback() {
            // After pausePlayback released the player, this builds a new one that has no media, so
            // the saved videoUri is reloaded from the start.
            ensurePlayer() // 确保 playerView 绑定当前 player
            val p = player ?: return
            if (p.mediaItemCount == 0) {
                videoUri?.let { uri ->
                    p.setMediaSource(VideoCacheUtil.createMediaSource(MediaItem.fromUri(uri)), true)
                    p.playWhenReady = true
                    p.prepare()
                }
            } else {
                if (!p.isPlaying) p.play()
            }

            // The PAG animation is restarted together with the video.
            hotTagView.play()
        }

        /**
         * Despite the name, this releases the player instead of pausing it. Only the PAG view is
         * actually paused, and the loading image is shown so the empty surface stays covered until
         * the next first frame.
         */
        fun pausePlayback() {
            hotTagView.pause()
            loadingImage.visibility = View.VISIBLE
            player?.let {
                it.release()
            }
            player = null
        }


        // 设置数据源并播放
        fun playVideo(videoUri: Uri) {
            this.videoUri = videoUri
            // 确保播放器已创建
            ensurePlayer()
            val p = player ?: return
            p.setMediaSource(VideoCacheUtil.createMediaSource(MediaItem.fromUri(videoUri)), true)
            p.playWhenReady = true
            p.prepare()
        }

        /**
         * The avatar, the player and all click listeners are set up once per holder. Rebinding
         * does not redo them, so avatar changes appear only in newly created holders.
         */
        init {

            // 使用 CommonUtil 统一处理头像
            loadHeadImage()

            // 禁用 PlayerView 自带控制器
            playerView.useController = false
            // 创建播放器
            player = ExoPlayer.Builder(context).build()
            // 设置监听器
            player?.addListener(playerListener)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            // 关联播放器
            playerView.player=player

            // The callback receives only the number 1, 2, 8, 7, 5 or 6, each tied to one view. The
            // numbers are fixed here and must match what the receiver expects.
            btnView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    onAction?.invoke(1)
                }
            })
            aiView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    onAction?.invoke(2)
                }
            })
            insView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    onAction?.invoke(8)
                }
            })
            lookView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    onAction?.invoke(7)
                }
            })
            itemView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    onAction?.invoke(5)
                }
            })
            headImage.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    onAction?.invoke(6)
                }
            })

            // The animation asset is loaded once at construction. Starting and stopping it is left
            // to resumePlayback and pausePlayback.
            hotTagView.setComposition(PAGFile.Load(context.resources.assets, "hot_tag.pag"))
            hotTagView.setRepeatCount(-1)
        }
    }
}
