/*
 * Delegates reloading recommendations to the fragment's selected view model.
 */
package com.elrovik.face.ui.selected

suspend fun SelectedFragment.reloadRecommendations() {
    mSelectedViewModelOf.reloadRecm()
}
