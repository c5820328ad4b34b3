/*
 * Shows a list of sticker entries, each with a preview image loaded by Coil, a caption and a
 * marker for non-free items, and tracks one selected row. A tap updates selectedPosition and
 * rebinds the old and new rows so their backgrounds swap. It then hands the tapped item to the
 * registered callback. setData and setSelected only assign fields and request no redraw, so rows
 * change only after the adapter is notified.
 */
package com.elrovik.face.ui.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.ui.InsData
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R
import listener.SafeClickListener

class InsStickerAdapter : RecyclerView.Adapter<InsStickerAdapter.InsViewHolder>() {
    /**
     * Entries may be null; for a null entry nothing is set on the holder.
     */
    var items: List<InsData?>? = null
    var selectedPosition: Int = 0
    /**
     * Records the row to un-highlight after the next tap.
     */
    private var previousPosition: Int = 0
    private var listener: ((InsData) -> Unit)? = null

    /**
     * Null when items is null. A selectedPosition outside the list throws from List.get, for
     * example on an empty list with the default 0.
     */
    val selectedItem: InsData?
        get() = items?.get(selectedPosition)

    /**
     * Writes the same field as setOnItemClickListener, so whichever is called last wins.
     */
    fun setListener(listener: (InsData) -> Unit) {
        this.listener = listener
    }

    class InsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgModel: ImageView = itemView.findViewById(R.id.img_model)
        val imgFg: View = itemView.findViewById(R.id.view_img_fg)
        val textBg: View = itemView.findViewById(R.id.view_text_bg)
        val textView: TextView = itemView.findViewById(R.id.textView)
        val imgVip: ImageView = itemView.findViewById(R.id.img_vip)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InsViewHolder {
        val convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_ins, parent, false)
        return InsViewHolder(convertView)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: InsViewHolder, position: Int) {
        items?.let {
            val item = it[position]
            if (item != null) {
                val imageView = holder.imgModel
                val modelRes = item.modelImgResId
                val imageLoader = Coil.imageLoader(imageView.context)
                // The request loads asynchronously straight into imgModel. The 11 dp radius is
                // converted to pixels for the transformation.
                val requestBuilder = ImageRequest.Builder(imageView.context).data(modelRes).target(imageView)
                // Only the top corners are rounded.
                requestBuilder.transformations(
                    RoundedCornersTransformation(
                        topLeft = AndroidUtils.dpToPx(11f),
                        topRight = AndroidUtils.dpToPx(11f)
                    )
                )
                imageLoader.enqueue(requestBuilder.build())
                holder.textView.text = item.stickerText

                // The selected row gets the orange outline pair and every other row gets the
                // translucent white pair, which also resets a recycled view that was once
                // selected.
                if (selectedPosition == position) {
                    holder.imgFg.setBackgroundResource(R.drawable.bg_tr10_org_stroke2)
                    holder.textBg.setBackgroundResource(R.drawable.bg_br10_org)
                } else {
                    holder.imgFg.setBackgroundResource(R.drawable.bg_tr10_white_a80)
                    holder.textBg.setBackgroundResource(R.drawable.bg_br10_white_a80)
                }

                val isFree = item.isFree
                // The marker is shown only for items that are not free.
                if (isFree) {
                    holder.imgVip.visibility = View.GONE
                } else {
                    holder.imgVip.visibility = View.VISIBLE
                }
                // The tag lets the click handler read the entry bound to this view.
                holder.itemView.tag = item

                holder.itemView.setOnClickListener(object : SafeClickListener {
                    override fun onSafeClick(v: View?) {
                        v?.let {
                            val stickerData = it.tag as InsData
                            // Redraw both the old and the new selection.
                            previousPosition = selectedPosition
                            // bindingAdapterPosition is read at click time, so it reflects moves
                            // since binding. Example: with row 2 selected, tapping row 5 sets
                            // previousPosition to 2 and selectedPosition to 5. Both rows then
                            // rebind, and the callback receives entry 5.
                            selectedPosition = holder.bindingAdapterPosition
                            notifyItemChanged(previousPosition)
                            notifyItemChanged(selectedPosition)
                            listener?.invoke(stickerData)
                        }
                    }
                })
            }
        }
    }

    fun setSelected(position: Int) {
        selectedPosition = position
    }

    fun setData(list: List<InsData?>) {
        items = list
    }

    fun setOnItemClickListener(listener: (InsData) -> Unit) {
        this.listener = listener
    }
}
