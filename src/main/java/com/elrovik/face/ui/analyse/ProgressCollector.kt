/*
 * Collector that passes each emitted Int straight to handleStep.
 */
package com.elrovik.face.ui.analyse

import kotlinx.coroutines.flow.FlowCollector

private val FaceAnalyseStartFragment.progressCollector: FlowCollector<Int>
    get() = FlowCollector<Int> {
        handleStep(it)
    }
