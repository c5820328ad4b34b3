/*
 * Each call yields a fresh MutableSharedFlow of DressGuideData lists, with no replay.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.ui.DressGuideData
import kotlinx.coroutines.flow.MutableSharedFlow

private val dressGuideDataListProvider: () -> MutableSharedFlow<List<DressGuideData>> = {
    MutableSharedFlow()
}
