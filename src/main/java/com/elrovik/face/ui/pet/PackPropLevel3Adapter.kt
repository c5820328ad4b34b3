/*
 * Shows prop items in a RecyclerView, each with an icon and either an owned-count badge or a tag
 * icon. The caller supplies the list through setData and the click callback through
 * setItemClickListener. Each bind stores the item in the row's tag, and the click handler passes
 * that item to the listener. The listener is read when the click happens, so a listener set after
 * binding still receives clicks.
 */
package com.elrovik.face.ui.pet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.PackPropLevel3ItemBean
import com.animalface.filter.R

class PackPropLevel3Adapter : RecyclerView.Adapter<PackPropLevel3Adapter.PackPropLevel3ViewHolder>() {
    /**
     * Stays null until setData is called, and getItemCount then reports 0 rows.
     */
    var items: List<PackPropLevel3ItemBean>? = null
    var onItemClickListener: ((PackPropLevel3ItemBean) -> Unit)? = null

    class PackPropLevel3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.img_prop_group)
        val background: View = itemView.findViewById(R.id.view_prop_own_bg)
        val countText: TextView = itemView.findViewById(R.id.tv_prop_own)
        val tagIcon: ImageView = itemView.findViewById(R.id.img_tag)
    }

    override fun onBindViewHolder(holder: PackPropLevel3ViewHolder, position: Int) {
        // A null list binds nothing, so the holder keeps whatever it showed before.
        items?.get(position)?.run {
            holder.apply {
                icon.setImageResource(this@run.resId)

                val props = this@run.props
                // Null and empty props are treated the same: the count badge is hidden and the tag
                // icon is shown. Otherwise the badge shows the list size, so three props display
                // "3".
                if (props.isNullOrEmpty()) {
                    background.visibility = View.GONE
                    countText.visibility = View.GONE
                    // These prop types are unlocked by watching an ad
                    tagIcon.setImageResource(
                        when (this@run.propType) {
                            // Any propType outside this set, for example 2, gets the add icon
                            // instead.
                            1, 11, 21, 31, 41, 51 -> R.drawable.ic_ad
                            else -> R.drawable.ic_prop_add
                        }
                    )
                    tagIcon.visibility = View.VISIBLE
                } else {
                    // Both branches set the visibility of every view, because recycled holders
                    // would otherwise keep the badge or tag from the item they showed before.
                    background.visibility = View.VISIBLE
                    countText.setText(props.size.toString())
                    countText.visibility = View.VISIBLE
                    tagIcon.visibility = View.GONE
                }

                // The row carries its current item, so the listener reports the bound item rather
                // than one captured from an earlier position.
                itemView.tag = this@run
                itemView.setOnClickListener {
                    onItemClickListener?.invoke(it.tag as PackPropLevel3ItemBean)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackPropLevel3ViewHolder {
        return PackPropLevel3ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_pack_level_3,
                parent,
                false
            )
        )
    }

    /**
     * Only the reference is replaced; no notify call is made, so the caller must refresh the
     * adapter.
     */
    fun setData(data: List<PackPropLevel3ItemBean>) {
        items = data
    }

    fun setItemClickListener(itemClickListener: (PackPropLevel3ItemBean) -> Unit) {
        onItemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
