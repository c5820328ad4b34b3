/*
 * Binds a list of HistoryData as either record rows or text rows. getItemViewType picks the kind
 * for each item, and onCreateViewHolder builds the matching holder. Record rows load an image file
 * with rounded corners and switch between a locked look with an unlock overlay and an open look
 * with type, time and arrow; a tap passes the item to the setOnItemClickListener callback. Text
 * rows show showAllRecordText and call the setOnActionClickListener callback only when
 * isEndTextClickable is true. The callbacks are read at tap time, so they can be set after
 * binding.
 */
package com.elrovik.face.ui.analyse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.elrovik.face.ui.HistoryData
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R

import java.io.File

import listener.SafeClickListener

/**
 * Mixes history records and text rows in one list. An item's showAllRecord picks the row, and 0 means a
 * record.
 */
class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called, and while null the row count is 0.
     */
    var items: List<HistoryData>? = null
        private set
    private var onItemClick: ((HistoryData) -> Unit)? = null
    private var onActionClick: (() -> Unit)? = null   //文本条目点击回调

    /**
     * Worked out once when the adapter is made and shared by every record image.
     */
    private var cornerRadius: Float = AndroidUtils.dpToPx(8f)

    fun setData(data: List<HistoryData>) {
        items = data
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        onActionClick = listener
    }

    fun setOnItemClickListener(listener: (HistoryData) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * 重写以确定不同条目类型
     */
    override fun getItemViewType(position: Int): Int {
        // A null list or item gives type 0. Each non-zero value is its own view type, so
        // showAllRecord values 1 and 2 both get a text holder but are kept in separate recycle
        // pools.
        return items?.get(position)?.showAllRecord ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.apply {
            // The branch follows the holder class, so an item whose showAllRecord is not 0 is shown
            // only through its endText fields.
            if(holder is HistoryHolder){
                // The background is reset on every bind, whatever the lock state.
                holder.itemView.setBackgroundResource(R.drawable.bg_r13_red)
                holder.headImage.load(File(imagePath)){
                    transformations(
                        RoundedCornersTransformation(cornerRadius)
                    )
                }
                // Both branches set the same ten views, so a recycled holder keeps nothing from
                // the other state; a locked row hides type, time and arrow and shows the unlock
                // view, its text and the VIP icon.
                if(isLock){
                    holder.run {
                        bgView.setBackgroundResource(R.drawable.bg_item_history_lock)
                        lookBgView.visibility = View.GONE
                        ringView.visibility = View.GONE
                        lookTypeImage.visibility = View.GONE
                        lookTypeText.visibility = View.GONE
                        timeText.visibility = View.GONE
                        goImage.visibility = View.GONE
                        unlockView.visibility = View.VISIBLE
                        unlockText.visibility = View.VISIBLE
                        vipImage.visibility = View.VISIBLE
                    }

                }else{
                    holder.run {
                        bgView.setBackgroundResource(R.drawable.bg_item_history)
                        lookBgView.visibility = View.VISIBLE
                        ringView.visibility = View.VISIBLE
                        // Only the open look fills in the type icon, the type text and the time; a
                        // locked row keeps older values there, but hidden.
                        lookTypeImage.setImageResource(looksTypeImgResId)
                        lookTypeImage.visibility = View.VISIBLE
                        lookTypeText.text = looksTypeText
                        lookTypeText.visibility = View.VISIBLE
                        timeText.text = insertTime
                        timeText.visibility = View.VISIBLE
                        goImage.visibility = View.VISIBLE
                        unlockView.visibility = View.GONE
                        unlockText.visibility = View.GONE
                        vipImage.visibility = View.GONE
                    }

                }

                // The tap handler takes the item from this tag, so it reports the item last bound
                // to this row.
                holder.itemView.tag = this
                holder.itemView.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(view: View?) {
                        onItemClick?.invoke(view?.tag as HistoryData)
                    }
                })

            }else if(holder is TextHolder){
                holder.textView.text = showAllRecordText
                if(isEndTextClickable){
                    holder.itemView.setOnClickListener(object : SafeClickListener {
                        override fun onSafeClick(view: View?) {
                            onActionClick?.invoke()
                        }
                    })
                }else{
                    // Clears a handler that a recycled holder may still carry from a clickable
                    // text row.
                    holder.itemView.setOnClickListener(null)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 类型 0 为历史记录条目，其余为文本条目
        return if(viewType == 0){
            HistoryHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history,parent,false))
        }else{
            TextHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_text,parent,false))
        }
    }

    /**
     * Looks up each view of a record row once, when the holder is created, so binding only sets
     * values.
     */
    class HistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val headImage: ImageView = itemView.findViewById(R.id.img_head)
        val lookBgView: View = itemView.findViewById(R.id.view_bg_looks_type)
        val ringView: View = itemView.findViewById(R.id.view_ring)
        val lookTypeImage: ImageView = itemView.findViewById(R.id.img_looks_type)
        val lookTypeText: TextView = itemView.findViewById(R.id.tv_looks_type)
        val timeText: TextView = itemView.findViewById(R.id.tv_time)
        val goImage: ImageView = itemView.findViewById(R.id.img_go)
        val unlockView: View = itemView.findViewById(R.id.view_unlock)
        val vipImage: ImageView = itemView.findViewById(R.id.img_vip)
        val unlockText: TextView = itemView.findViewById(R.id.tv_unlock)
        val bgView: View = itemView.findViewById(R.id.view_bg)
    }

    /**
     * Holds the single text view of a text row, filled from showAllRecordText.
     */
    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val textView: TextView = itemView.findViewById(R.id.tv)
    }

}
