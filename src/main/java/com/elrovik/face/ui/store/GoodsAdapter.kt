/*
 * Shows store goods in a RecyclerView with two row layouts. Items whose id is "vip" get the vip
 * layout, which has an enabled or disabled button; every other item gets the ad layout.
 * getItemViewType maps each id to a view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the row after checking which holder class it received. Each bound row
 * keeps its Goods in the item view's tag, and the click handlers read it back for the listener set
 * through setOnItemClickListener.
 */
package com.elrovik.face.ui.store

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.data.pet.Goods
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R

class GoodsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setGoods is called. getItemCount treats null as zero rows, so binding never
     * reaches the non-null assertion in onBindViewHolder while the list is unset.
     */
    private var goods: List<Goods>? = null
    private var onItemClickListener: ((Goods) -> Unit)? = null

    /**
     * Only swaps the list reference and raises no change notification itself.
     */
    fun setGoods(data: List<Goods>) {
        this.goods = data
    }

    /**
     * Both row kinds report clicks through this single listener, passing the Goods taken from the
     * clicked view's tag.
     */
    fun setOnItemClickListener(listener: (Goods) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return goods?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or item gives a null id, which falls to type 1. Example: id "vip" gives 2
        // and a GoodsVipViewHolder, while id "ad" or any other id gives 1 and a GoodsAdViewHolder.
        return when (goods?.get(position)?.id) {
            "ad" -> {
                1
            }
            "vip" -> {
                2
            }
            else -> 1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Every item takes a single span regardless of its view type
                    getItemViewType(position)
                    return 1
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val goods = goods!![position]
        if (holder is GoodsAdViewHolder) {
            holder.goldText.text = "+" + goods.gold
            // The tag carries the bound item, so a click delivers whichever Goods the view
            // currently shows, even after it has been recycled and rebound.
            holder.itemView.tag = goods
            holder.itemView.setOnClickListener { onAdItemClick(it) }
        } else if (holder is GoodsVipViewHolder) {
            holder.goldText.text = "+" + goods.gold
            holder.itemView.tag = goods
            holder.itemView.setOnClickListener { onVipItemClick(it) }
            // Both branches set the button image, text colour and label, so a recycled holder
            // never keeps the look of an item bound to it earlier.
            if (goods.enable) {
                holder.buttonImage.setImageResource(R.drawable.btn_goods_vip)
                holder.vipText.setTextColor(context.resources.getColor(R.color.white))
                holder.vipText.text = AndroidUtils.getStringById(R.string.vip)
            } else {
                holder.buttonImage.setImageResource(R.drawable.bg_btn_disagree)
                holder.vipText.setTextColor(context.resources.getColor(R.color.tc_normal))
                holder.vipText.text = AndroidUtils.getStringById(R.string.get_tomorrow)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 2 gets the ad layout, which matches the default of 1 in
        // getItemViewType.
        return if (viewType == 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_goods_vip, parent, false)
            GoodsVipViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_goods_ad, parent, false)
            GoodsAdViewHolder(view)
        }
    }

    /**
     * The view is looked up once when the holder is created, so binding does not search the layout
     * again.
     */
    class GoodsAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goldText: TextView = itemView.findViewById(R.id.tv_gold)
    }

    class GoodsVipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goldText: TextView = itemView.findViewById(R.id.tv_gold)
        val buttonImage: ImageView = itemView.findViewById(R.id.img_btn)
        val vipText: TextView = itemView.findViewById(R.id.tv_vip)
    }

    private fun onAdItemClick(view: View) {
        onItemClickListener?.invoke(view.tag as Goods)
    }

    private fun onVipItemClick(view: View) {
        onItemClickListener?.invoke(view.tag as Goods)
    }

    companion object

}
