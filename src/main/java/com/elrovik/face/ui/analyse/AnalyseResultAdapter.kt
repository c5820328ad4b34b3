/*
 * Shows the dress guide results as a list whose rows have three states: building, built and not
 * built. setData supplies the list, setBuilding puts matching items into the loading state and
 * refreshes their rows, and onBindViewHolder sets every view from the item's isLoading flag and
 * whether resultImgPath is empty. Taps on a row's button reach onItemClickListener with the item
 * stored in the button's tag.
 */
package com.elrovik.face.ui.analyse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.App
import com.elrovik.face.ui.DressGuideData
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R
import java.io.File
import listener.SafeClickListener
import org.libpag.PAGFile

class AnalyseResultAdapter(val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Renames the property's setter on the JVM, because it would otherwise have the same signature
     * as the setOnItemClickListener function below.
     */
    @set:JvmName("assignOnItemClickListener")
    var onItemClickListener: ((item: DressGuideData) -> Unit)? = null
    var items: List<DressGuideData>? = null
        private set
    /**
     * Looked up once when the adapter is created and put in front of each row's fit percentage.
     */
    private val fitText = AndroidUtils.getStringById(R.string.fit_)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId = R.layout.item_analyse_result_guide
        val view = inflater.inflate(layoutId, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Marks every item whose dressId matches, not only the first, and redraws just those rows; a
     * null list does nothing.
     */
    fun setBuilding(dressId: String) {
        items?.forEachIndexed { index, dressGuideData ->
            if (dressId == dressGuideData.dressId) {
                dressGuideData.isLoading = true
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items?.get(position)?.let { item ->
            if (item.resultImgPath.isNotEmpty()) {
                holder.imageHead.load(
                    File(item.resultImgPath),
                    builder = {
                        transformations(RoundedCornersTransformation(AndroidUtils.dp2px(20f).toFloat()))
                    }
                )
            } else {
                holder.imageHead.load(
                    item.modelImgResId,
                    builder = {
                        transformations(RoundedCornersTransformation(AndroidUtils.dp2px(20f).toFloat()))
                    }
                )
            }
            if (item.isLoading) {
                holder.pagView.visibility = View.VISIBLE
                // The animation asset is loaded again on each bind of a loading row.
                val pagFile = PAGFile.Load(App.instance.assets, "analyse_loading.pag")
                holder.pagView.composition = pagFile
                // -1 repeats the animation forever
                holder.pagView.repeatCount = -1
                holder.pagView.play()
                holder.tagView.visibility = View.VISIBLE
                holder.tagView.text = AndroidUtils.getStringById(R.string.tag_loading)
                holder.btnText.text = AndroidUtils.getStringById(R.string.btn_building)
                holder.btnView.isClickable = false
                holder.btnTag.visibility = View.GONE
            } else {
                holder.pagView.stop()
                holder.pagView.visibility = View.GONE
                //结果存在表示已构建过
                if (item.resultImgPath.isNotEmpty()) {
                    holder.tagView.visibility = View.GONE
                    holder.btnTag.visibility = View.GONE
                    holder.btnText.text = AndroidUtils.getStringById(R.string.check)
                } else {
                    //无结果表示未构建
                    holder.btnText.text = AndroidUtils.getStringById(R.string.btn_to_build)
                    holder.tagView.visibility = View.VISIBLE
                    holder.tagView.text = AndroidUtils.getStringById(R.string.tag_model)
                    if (item.isFree) {
                        holder.btnTag.setImageResource(R.drawable.ic_tag_free)
                    } else {
                        holder.btnTag.setImageResource(R.drawable.ic_tag_vip)
                    }
                    holder.btnTag.visibility = View.VISIBLE
                }
                holder.btnView.isClickable = true
            }
            holder.textView1.text = item.dressName
            // For a fit of 85 this shows the fit label followed by 85%.
            holder.textView2.text = fitText + item.fit + "%"
            // The click handler reads the item back from the tag, so a recycled holder always
            // reports the item from its latest bind.
            holder.btnView.tag = item
            holder.btnView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(view: View?) {
                    onItemClickListener?.invoke(view?.tag as DressGuideData)
                }
            })
            // Needed again because setOnClickListener makes the view clickable, which would undo
            // the false set for loading rows above.
            holder.btnView.isClickable = !item.isLoading
        }

    }

    fun setOnItemClickListener(listener: (item: DressGuideData) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Only replaces the reference; no notify call is made here.
     */
    fun setData(data: List<DressGuideData>) {
        items = data
    }
}
