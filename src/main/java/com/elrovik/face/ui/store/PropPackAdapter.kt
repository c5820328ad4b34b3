/*
 * Shows prop packs as rows. Each row shows the pack's image and the number of props it holds. The
 * bound pack is kept in the row's tag and passed to the listener from setOnPackClickListener on a
 * click.
 */
package com.elrovik.face.ui.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.PropPackBean
import com.animalface.filter.R

class PropPackAdapter : RecyclerView.Adapter<PropPackAdapter.PackViewHolder>() {

    private var packs: List<PropPackBean>? = null
    private var onPackClickListener: ((pack: PropPackBean) -> Unit)? = null

    fun setPacks(packs: List<PropPackBean>) {
        this.packs = packs
    }

    fun setOnPackClickListener(listener: (pack: PropPackBean) -> Unit) {
        onPackClickListener = listener
    }

    /**
     * This is public and is used as a method reference for each row. It needs the row's tag to
     * hold a PropPackBean, which onBindViewHolder sets.
     */
    fun onPackClick(view: View) {
        onPackClickListener?.invoke(view.tag as PropPackBean)
    }

    class PackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val propImage: ImageView = itemView.findViewById(R.id.img_prop)
        val ownText: TextView = itemView.findViewById(R.id.tv_prop_own)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        // With no list set nothing is bound; getItemCount already reports zero in that case.
        packs?.let { packs ->
            val pack = packs[position]
            holder.propImage.setImageResource(pack.imgResId)
            // The badge shows the size of the pack's props list, so an empty pack shows "0".
            holder.ownText.text = pack.props.size.toString()
            holder.itemView.apply {
                tag = pack
                setOnClickListener(::onPackClick)
            }
        }
    }

    override fun getItemCount(): Int {
        return packs?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_prop_store_pack, parent, false)
        return PackViewHolder(view)
    }

}
