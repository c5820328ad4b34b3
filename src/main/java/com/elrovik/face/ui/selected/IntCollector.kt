/*
 * Forwards Int emissions to the fragment, triggering a refresh only when the value is exactly 1;
 * other values are ignored.
 */
package com.elrovik.face.ui.selected

import kotlinx.coroutines.flow.FlowCollector

class IntCollector(private val fragment: SelectedFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handleValue(value)
    }
    private suspend fun handleValue(value: Int) {
        if (value == 1) {
            fragment.onRefreshTriggered()
        }
    }
}
