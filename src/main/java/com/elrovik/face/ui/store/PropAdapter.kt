/*
 * Lists prop store rows, each with a title and up to three prop slots filled from the propBeans of
 * a PropStoreItemBean. onBindViewHolder walks the beans by index and writes each one into the slot
 * with the same number: image, lock icon, owned-count badge and a tag holding the bean. Slots two
 * and three are highlighted when their template type equals selectedPropId, and they show fixed
 * gold labels. A slot click reads the PropBean back from that slot's tag and hands it to the
 * listener from setOnPropClickListener.
 */
package com.elrovik.face.ui.store

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.PropBean
import com.elrovik.face.ui.PropStoreItemBean
import com.animalface.filter.R

/**
 * selectedPropId is matched against templateProp.type to highlight a slot; null highlights nothing.
 */
class PropAdapter(private val selectedPropId: Int?) : RecyclerView.Adapter<PropAdapter.PropViewHolder>() {

    /**
     * Null until setProps is called; getItemCount reports zero rows while it is null.
     */
    private var props: List<PropStoreItemBean>? = null
    private var onPropClickListener: ((PropBean) -> Unit)? = null

    /**
     * Only replaces the list reference; no change notification is raised here.
     */
    fun setProps(data: List<PropStoreItemBean>) {
        this.props = data
    }

    fun setOnPropClickListener(listener: (PropBean) -> Unit) {
        this.onPropClickListener = listener
    }

    /**
     * The three slot handlers are identical. Each needs its slot's tag to hold the PropBean
     * written during binding, or the cast fails.
     */
    private fun onSlot1Click(view: View) {
        onPropClickListener?.invoke(view.tag as PropBean)
    }

    private fun onSlot2Click(view: View) {
        onPropClickListener?.invoke(view.tag as PropBean)
    }

    private fun onSlot3Click(view: View) {
        onPropClickListener?.invoke(view.tag as PropBean)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: PropViewHolder, position: Int) {
        // When props is null nothing is bound, and the holder keeps whatever it showed before.
        props?.let { it[position] }?.also { propStoreItem ->
            holder.tagText.text = propStoreItem.title
            // Only indexes 0, 1 and 2 match a branch, so beans after the third are not shown.
            propStoreItem.propBeans.forEachIndexed { index, propBean ->
                when (index) {
                    // Slot one has no selection highlight and no gold label, unlike slots two and
                    // three.
                    0 -> {
                        holder.bgView1.tag = propBean
                        // The bound method reference is converted into the View.OnClickListener
                        // that setOnClickListener expects.
                        holder.bgView1.setOnClickListener(::onSlot1Click)
                        holder.propImage1.setImageResource(propBean.imgResId)
                        holder.lockImage1.visibility = if (propBean.lock) View.VISIBLE else View.GONE
                        // A positive ownNum shows the badge with the count. Zero or a negative
                        // value hides both the badge background and its text, so a recycled slot
                        // drops an old count.
                        if (propBean.ownNum > 0) {
                            holder.ownBg1.visibility = View.VISIBLE
                            holder.ownText1.text = propBean.ownNum.toString()
                            holder.ownText1.visibility = View.VISIBLE
                        } else {
                            holder.ownBg1.visibility = View.GONE
                            holder.ownText1.visibility = View.GONE
                        }
                    }
                    1 -> {
                        // The highlight background is applied only on a match; otherwise the
                        // slot's original background is restored.
                        if (selectedPropId != null && selectedPropId == propBean.templateProp.type) {
                            holder.bgView2.setBackgroundResource(R.drawable.bg_goods_select)
                        } else {
                            // This branch is needed because holders are recycled. Example:
                            // selectedPropId 3 and a bean of type 3 give the highlight; if the
                            // same holder is later bound to type 5, this line removes it.
                            holder.bgView2.background = holder.defaultBg2
                        }
                        holder.bgView2.tag = propBean
                        holder.bgView2.setOnClickListener(::onSlot2Click)
                        holder.propImage2.setImageResource(propBean.imgResId)
                        holder.lockImage2.visibility = if (propBean.lock) View.VISIBLE else View.GONE
                        if (propBean.ownNum > 0) {
                            holder.ownBg2.visibility = View.VISIBLE
                            holder.ownText2.text = propBean.ownNum.toString()
                            holder.ownText2.visibility = View.VISIBLE
                        } else {
                            holder.ownBg2.visibility = View.GONE
                            holder.ownText2.visibility = View.GONE
                        }
                        // The gold label of slot two is always the literal "10", whatever bean it
                        // holds.
                        holder.goldText2.text = "10"
                    }
                    2 -> {
                        if (selectedPropId != null && selectedPropId == propBean.templateProp.type) {
                            holder.bgView3.setBackgroundResource(R.drawable.bg_goods_select)
                        } else {
                            holder.bgView3.background = holder.defaultBg3
                        }
                        holder.bgView3.tag = propBean
                        holder.bgView3.setOnClickListener(::onSlot3Click)
                        holder.propImage3.setImageResource(propBean.imgResId)
                        holder.lockImage3.visibility = if (propBean.lock) View.VISIBLE else View.GONE
                        if (propBean.ownNum > 0) {
                            holder.ownBg3.visibility = View.VISIBLE
                            holder.ownText3.text = propBean.ownNum.toString()
                            holder.ownText3.visibility = View.VISIBLE
                        } else {
                            holder.ownBg3.visibility = View.GONE
                            holder.ownText3.visibility = View.GONE
                        }
                        // Likewise, slot three always shows "20".
                        holder.goldText3.text = "20"
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return props?.size ?: 0
    }

    /**
     * Every row uses the same layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_prop_store, parent, false)
        return PropViewHolder(view)
    }

    class PropViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagText: TextView = itemView.findViewById(R.id.tv_tag)
        val bgView1: View = itemView.findViewById(R.id.view_bg_1)
        val propImage1: ImageView = itemView.findViewById(R.id.img_prop_1)
        val lockImage1: ImageView = itemView.findViewById(R.id.img_lock_1)
        val ownBg1: View = itemView.findViewById(R.id.view_prop_own_bg_1)
        val ownText1: TextView = itemView.findViewById(R.id.tv_prop_own_1)
        val bgView2: View = itemView.findViewById(R.id.view_bg_2)
        /**
         * This is captured when the holder is created, before any bind can change it, so it holds
         * the layout's own background that the unhighlighted branch puts back.
         */
        val defaultBg2 = bgView2.background
        val propImage2: ImageView = itemView.findViewById(R.id.img_prop_2)
        val lockImage2: ImageView = itemView.findViewById(R.id.img_lock_2)
        val ownBg2: View = itemView.findViewById(R.id.view_prop_own_bg_2)
        val ownText2: TextView = itemView.findViewById(R.id.tv_prop_own_2)
        val goldText2: TextView = itemView.findViewById(R.id.tv_gold_2)
        val bgView3: View = itemView.findViewById(R.id.view_bg_3)
        /**
         * Same capture for slot three, used by its unhighlighted branch.
         */
        val defaultBg3 = bgView3.background
        val propImage3: ImageView = itemView.findViewById(R.id.img_prop_3)
        val lockImage3: ImageView = itemView.findViewById(R.id.img_lock_3)
        val ownBg3: View = itemView.findViewById(R.id.view_prop_own_bg_3)
        val ownText3: TextView = itemView.findViewById(R.id.tv_prop_own_3)
        val goldText3: TextView = itemView.findViewById(R.id.tv_gold_3)
    }

}
