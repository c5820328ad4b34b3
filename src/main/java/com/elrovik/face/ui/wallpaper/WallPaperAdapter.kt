/*
 * Supplies the rows of a wallpaper RecyclerView from a list of WallPaperAdEntity and picks a
 * layout from each entity's type: 2 is a full preview page, 3 is a banner ad, and any other value
 * is a plain image tile. Callers set the activity, the data and the click callbacks through the
 * setters before binding. Images load through Glide only when both an activity and a non-empty
 * other_url are present. Tile taps report the position and the whole list. On the preview page, a
 * tap on the background toggles the overlay controls and logs an analytics event, and the other
 * controls forward to their callbacks.
 */
package com.elrovik.face.ui.wallpaper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.utils.AnalyticsUtil
import com.animalface.filter.R
import com.bumptech.glide.Glide

class WallPaperAdapter(private val sourceId: Int?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setData is called, so getItemCount reports 0 and nothing is bound before
     * then.
     */
    private var items: List<WallPaperAdEntity>? = null
    private var onItemClickListener: ((position: Int, items: List<WallPaperAdEntity>) -> Unit)? = null
    private var onBackClickListener: (() -> Unit)? = null
    private var onSettingClickListener: ((item: WallPaperAdEntity, position: Int) -> Unit)? = null
    private var onDownloadClickListener: ((item: WallPaperAdEntity, position: Int) -> Unit)? = null
    /**
     * Serves as the Glide context; while it is null, onBindViewHolder skips loading and the image
     * views stay as inflated.
     */
    private var activity: Activity? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setData(wallPaperEntity: List<WallPaperAdEntity>) {
        items = wallPaperEntity
    }

    fun setOnItemClickListener(listener: (position: Int, items: List<WallPaperAdEntity>) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClickListener = listener
    }

    fun setOnDownloadClickListener(listener: (item: WallPaperAdEntity, position: Int) -> Unit) {
        onDownloadClickListener = listener
    }

    fun setOnSettingClickListener(listener: (item: WallPaperAdEntity, position: Int) -> Unit) {
        onSettingClickListener = listener
    }

    /**
     * A null list counts as empty, which keeps getItemViewType's non-null assertion from being
     * reached without data.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The returned type is matched in onCreateViewHolder, so the type stored in each entity
     * decides which layout and holder are used at that position.
     */
    override fun getItemViewType(position: Int): Int {
        return items?.get(position)!!.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        when (holder) {
            is ImageViewHolder -> {
                val url = item?.wallPaperEntity?.other_url
                if (!url.isNullOrEmpty()) {
                    activity?.run {
                        Glide.with(this).load(url).into(holder.wallImage)
                    }
                }
                // The listener captures the position from bind time and hands over the full list
                // rather than the single item.
                holder.wallImage.setOnClickListener {
                    onItemClickListener?.invoke(
                        position,
                        items!!
                    )
                }
            }
            is WallPaperOneViewHolder -> {
                val url = item?.wallPaperEntity?.other_url
                if (!url.isNullOrEmpty()) {
                    activity?.run {
                        Glide.with(this).load(url).into(holder.backgroundImage)
                    }
                }
                holder.backgroundImage.setOnClickListener {
                    val moduleId = item?.wallPaperEntity?.moduleId
                    // selected starts false, so the first tap takes the else branch: it hides the
                    // back, setting and download controls and logs "1", then selected becomes
                    // true. The next tap shows them again, logs "2" and resets it to false.
                    if (holder.selected) {
                        holder.backImage.visibility = View.VISIBLE
                        holder.settingText.visibility = View.VISIBLE
                        holder.downloadImage.visibility = View.VISIBLE
                        AnalyticsUtil.logEvent(
                            moduleId,
                            "wallpaper_preview_screen",
                            "2",
                            sourceId.toString()
                        )
                    } else {
                        holder.backImage.visibility = View.INVISIBLE
                        holder.settingText.visibility = View.INVISIBLE
                        holder.downloadImage.visibility = View.INVISIBLE
                        AnalyticsUtil.logEvent(
                            moduleId,
                            "wallpaper_preview_screen",
                            "1",
                            sourceId.toString()
                        )
                    }
                    holder.selected = !holder.selected
                }
                holder.backImage.setOnClickListener {
                    onBackClickListener?.invoke()
                }
                // Both callbacks fire only when an item exists at this position, and they receive
                // that item together with the bound position.
                holder.settingText.setOnClickListener { item?.run { onSettingClickListener?.invoke(item, position) } }
                holder.downloadImage.setOnClickListener { item?.run { onDownloadClickListener?.invoke(item, position) } }
            }
            is BannerAdViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 2 or 3 falls through to the image tile layout.
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_one, parent, false)
                WallPaperOneViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_ad, parent, false)
                BannerAdViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper, parent, false)
                ImageViewHolder(view)
            }
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wallImage: ImageView = itemView.findViewById(R.id.wall_item_iv)
    }

    class WallPaperOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundImage: ImageView = itemView.findViewById(R.id.item_wall_one_ivBj)
        val backImage: ImageView = itemView.findViewById(R.id.item_wall_one_iv_back)
        val settingText: TextView = itemView.findViewById(R.id.item_wall_one_tv_setting)
        val downloadImage: ImageView = itemView.findViewById(R.id.item_wall_one_iv_download)
        /**
         * This flag lives on the holder and onBindViewHolder never resets it, so a recycled holder
         * keeps the toggle state from its previous row.
         */
        var selected = false
    }

    class BannerAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer = itemView.findViewById<RelativeLayout>(R.id.ad_banner)
    }
}
