/*
 * Drives a two-layout list in which the first row uses the left-side binding and every later row
 * uses the right-side binding. The init block registers one provider per view type and picks the
 * type from the position alone, so the String items never affect which layout appears.
 */
package com.elrovik.face.ui.analyse

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import app.databinding.FaceAnalyseLeftBinding
import app.databinding.ItemFaceAnalyseRightBinding as FaceAnalyseRightBinding

class MultiTypeAnalyseAdapter(data: List<String>) : BaseMultiItemAdapter<String>(data) {

    private class PrimaryViewHolder(viewBinding: FaceAnalyseLeftBinding) : RecyclerView.ViewHolder(viewBinding.root)

    private class PrimaryItemProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<String, PrimaryViewHolder> {

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
            PrimaryViewHolder(FaceAnalyseLeftBinding.inflate(LayoutInflater.from(context), parent, false))

        /**
         * The item is ignored, so the row shows only what its layout holds.
         */
        override fun onBind(holder: PrimaryViewHolder, position: Int, item: String?) {
            // Nothing to bind
        }
    }

    private class SecondaryViewHolder(viewBinding: FaceAnalyseRightBinding) : RecyclerView.ViewHolder(viewBinding.root)

    private class SecondaryItemProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<String, SecondaryViewHolder> {

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) =
            SecondaryViewHolder(FaceAnalyseRightBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBind(holder: SecondaryViewHolder, position: Int, item: String?) {
            // Nothing to bind
        }
    }

    init {
        addItemType(0, PrimaryItemProvider())
            .addItemType(1, SecondaryItemProvider())
            .onItemViewType { position, _ ->
                if (position == 0) {
                    0
                } else {
                    1
                }
            }
    }

    companion object
}
