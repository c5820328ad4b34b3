/*
 * Holds one list row's views, each looked up by id once when the holder is created, so binding
 * code can reuse the references instead of searching the row on every bind. A field is null when
 * the row layout has no view with that id.
 */
package com.elrovik.face.ui.analyse

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.animalface.filter.R
import org.libpag.PAGView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageHead = itemView.findViewById<ImageView>(R.id.img_head)
    val pagView = itemView.findViewById<PAGView>(R.id.pagView)
    val tagView = itemView.findViewById<TextView>(R.id.tv_img_head_tag)
    val textView1 = itemView.findViewById<TextView>(R.id.tv_1)
    val textView2 = itemView.findViewById<TextView>(R.id.tv_2)
    val btnText = itemView.findViewById<TextView>(R.id.tv_btn)
    val btnTag = itemView.findViewById<ImageView>(R.id.img_btn_tag)
    val adBanner = itemView.findViewById<RelativeLayout>(R.id.ad_banner)
    val btnView = itemView.findViewById<View>(R.id.view_btn)
}
