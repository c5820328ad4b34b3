/*
 * Shows a toast for generation status 0 (in progress) or 1 (error) and ignores every other status.
 * On an error for generate type 0, it clears the loading flag on each adapter item whose imgPath
 * and dressId match the failed generation. Only those rows are redrawn.
 */
package com.elrovik.face.ui.analyse

import android.widget.Toast
import com.elrovik.face.ui.ImgGenerateStatusData
import com.animalface.filter.R
import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val fragment: DressGuideFragment) :
    FlowCollector<ImgGenerateStatusData> {
    override suspend fun emit(value: ImgGenerateStatusData) {
        when (value.generateStatus) {
            0 -> {
                Toast.makeText(
                    fragment.requireContext(), R.string.img_generate_status_ing, Toast.LENGTH_LONG
                ).show()
            }

            1 -> {
                Toast.makeText(
                    fragment.requireContext(), R.string.img_generate_status_error, Toast.LENGTH_LONG
                ).show()

                // When the status carries no generation data, or the data has another type, only
                // the error toast is shown.
                val imgGenerateData = value.imgGenerateData ?: return
                if (imgGenerateData.generateType != 0) return

                // If the adapter has no items, nothing is cleared.
                fragment.adapter.items?.forEachIndexed { index, item ->
                    if (imgGenerateData.imgPath == item.imgPath && imgGenerateData.generateId == item.dressId) {
                        item.isLoading = false
                        fragment.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
