/*
 * Passes each distinct list of dress records, as filtered in DressGuideFragment, to the parent
 * view model's emitDressGuideData.
 */
package com.elrovik.face.ui.analyse

import app.data.analyse.DressGuide
import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: DressGuideFragment) : FlowCollector<List<DressGuide>> {
    override suspend fun emit(value: List<DressGuide>) {
        val parent = fragment.parentFragment as FaceAnalyseResultFragment
        parent.viewModel.emitDressGuideData(value)
    }
}
