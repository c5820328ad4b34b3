/*
 * Shows hairstyle guide cards in a RecyclerView, each drawn from one HairstyleGuideData in the
 * list given to setData. onBindViewHolder picks one of three looks for a card: loading while
 * isLoading is true, finished when resultImgPath is non-empty, and otherwise a model card with a
 * free or VIP badge. startBuilding switches matching items to loading and asks only those rows to
 * rebind. A tap on the card button passes the bound item to the listener from
 * setOnItemClickListener, read at tap time.
 */
package com.elrovik.face.ui.analyse

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.elrovik.face.App
import com.elrovik.face.ui.HairstyleGuideData
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R

import java.io.File

import listener.SafeClickListener

import org.libpag.PAGFile

class GuideAdapter(val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {

    private var onItemClick: ((HairstyleGuideData) -> Unit)? = null

    var guides: List<HairstyleGuideData>? = null
        private set
    /**
     * Read once when the adapter is built, and put before the fit number on every card.
     */
    private var fitLabel: String = AndroidUtils.getStringById(R.string.fit_)


    override fun getItemCount(): Int {
        return guides?.size ?: 0
    }

    /**
     * Flags every guide whose hairstyleId matches, so duplicates all turn to loading, and notifies
     * just those indexes; with no match nothing changes.
     */
    fun startBuilding(hairstyleId: String){
        guides?.forEachIndexed{ index, it ->
            if(hairstyleId == it.hairstyleId){
                it.isLoading = true
                notifyItemChanged(index)
            }
        }
    }

    fun setOnItemClickListener(listener: (HairstyleGuideData) -> Unit) {
        onItemClick = listener
    }

    /**
     * Keeps the given list itself, not a copy, so startBuilding later sets isLoading on the
     * caller's items.
     */
    fun setData(data: List<HairstyleGuideData>) {
        guides = data
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        guides?.get(position)?.apply {
            // A non-empty result path shows the built image file from disk; otherwise the model
            // image resource is used, and both get 20 dp rounded corners.
            if(resultImgPath.isNotEmpty()){
                holder.imageHead.load(File(resultImgPath)){
                    transformations(
                        RoundedCornersTransformation(AndroidUtils.dp2px(20f).toFloat())
                    )
                }
            }else{
                holder.imageHead.load(modelImgResId){
                    transformations(
                        RoundedCornersTransformation(AndroidUtils.dp2px(20f).toFloat())
                    )
                }
            }

            // Each branch sets every view it touches because holders are recycled and may still
            // show the other state.
            if(isLoading) {
                holder.run {
                    pagView.visibility = View.VISIBLE
                    // The animation is loaded again from the app assets on each bind of a loading
                    // row.
                    val file = PAGFile.Load(App.get().assets, "analyse_loading.pag")
                    pagView.composition = file
                    pagView.repeatCount = -1
                    pagView.play()

                    tagView.visibility = View.VISIBLE
                    tagView.text = AndroidUtils.getStringById(R.string.tag_loading)
                    btnText.text = AndroidUtils.getStringById(R.string.btn_building)
                    btnView.isClickable = false
                    btnTag.visibility = View.GONE
                }
            }else {
                holder.run {
                    // Stops an animation that a recycled loading row may have left running before
                    // the view is hidden.
                    pagView.stop()
                    pagView.visibility = View.GONE
                    if(resultImgPath.isNotEmpty()){
                        tagView.visibility = View.GONE
                        btnTag.visibility = View.GONE
                        btnText.text = AndroidUtils.getStringById(R.string.check)
                    }else{
                        btnText.text = AndroidUtils.getStringById(R.string.btn_to_build)
                        tagView.visibility = View.VISIBLE
                        tagView.text = AndroidUtils.getStringById(R.string.tag_model)
                        if (isFree) {
                            btnTag.setImageResource(R.drawable.ic_tag_free)
                        } else {
                            btnTag.setImageResource(R.drawable.ic_tag_vip)
                        }
                        btnTag.visibility = View.VISIBLE
                    }

                    btnView.isClickable = true
                }
            }
            holder.textView1.text = hairstyleName
            // For a fit of 85, this shows the label text followed by 85%.
            holder.textView2.text = "${fitLabel}${fit}%"

            // The click handler reads the item back from this tag before passing it to
            // onItemClick.
            holder.btnView.tag = this
            holder.btnView.setOnClickListener(object : SafeClickListener {
                override fun onSafeClick(view: View?) {
                    onItemClick?.invoke(view?.tag as HairstyleGuideData)
                }
            })
            // Set after setOnClickListener, which makes a view clickable, so that a loading card
            // stays unclickable.
            holder.btnView.isClickable = !isLoading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_analyse_result_guide, parent, false))
    }
}
