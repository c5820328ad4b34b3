package com.elrovik.face.ui.selected

suspend fun SelectedFragment.refreshRecommendations() {
    // Passes both the manual-refresh flag and the removal flag as true.
    mSelectedViewModelOf.refreshRecm(isManual = true , canRemove = true)
}
