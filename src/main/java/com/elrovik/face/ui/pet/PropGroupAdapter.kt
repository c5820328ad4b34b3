/*
 * Lists prop groups in a RecyclerView with an icon, a lock marker and an owned-count badge. Data
 * comes from setData and the click callback from setOnItemClick. Each bind stores the group in the
 * row's tag, and the click handler reports that group to the listener, which is read at click
 * time.
 */
package com.elrovik.face.ui.pet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.PropGroupBean
import com.animalface.filter.R

class PropGroupAdapter :
    RecyclerView.Adapter<PropGroupAdapter.PropGroupViewHolder>() {
    /**
     * Null until setData is called, so the adapter shows zero rows before then.
     */
    var items: List<PropGroupBean>? = null
    var onItemClickListener: ((PropGroupBean) -> Unit)? = null

    class PropGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.img_prop_group)
        val background: View = itemView.findViewById(R.id.view_prop_own_bg)
        val countText: TextView = itemView.findViewById(R.id.tv_prop_own)
        val lockIcon: ImageView = itemView.findViewById(R.id.img_lock)
    }

    override fun onBindViewHolder(
        holder: PropGroupViewHolder,
        position: Int
    ) {
        // With a null list nothing is bound, and recycled rows keep their previous content.
        items?.get(position)?.run {
            holder.apply {
                icon.setImageResource(this@run.imgResId)

                // Both states are set explicitly, so a recycled row never keeps a lock from
                // another group.
                if (this@run.lock) {
                    lockIcon.visibility = View.VISIBLE
                } else {
                    lockIcon.visibility = View.GONE
                }

                // Zero or negative counts hide the badge, and a num of 4 shows "4". Both branches
                // set visibility, so a recycled row never shows a stale badge.
                if (this@run.num > 0) {
                    background.visibility = View.VISIBLE
                    countText.setText(this@run.num.toString())
                    countText.visibility = View.VISIBLE
                } else {
                    background.visibility = View.GONE
                    countText.visibility = View.GONE
                }

                // The row carries its group, so a click reports the item bound most recently.
                itemView.tag = this@run
                itemView.setOnClickListener {
                    onItemClickListener?.invoke(it.tag as PropGroupBean)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PropGroupViewHolder {
        // This layout must contain all four view ids. A missing id makes the holder's non-null
        // properties throw when the holder is constructed.
        return PropGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_pack_level_2,
                parent,
                false
            )
        )
    }

    /**
     * Only swaps the reference without notifying, so the caller must refresh the adapter.
     */
    fun setData(data: List<PropGroupBean>) {
        items = data
    }

    fun setOnItemClick(onItemClick: (PropGroupBean) -> Unit) {
        onItemClickListener = onItemClick
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
