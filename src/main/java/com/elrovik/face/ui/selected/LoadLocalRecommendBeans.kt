/*
 * Delegates loading local recommendation beans to the fragment's selected view model.
 */
package com.elrovik.face.ui.selected

suspend fun SelectedFragment.loadLocalRecommendBeans() {
    mSelectedViewModelOf.loadLocalRecommendBeans()
}
