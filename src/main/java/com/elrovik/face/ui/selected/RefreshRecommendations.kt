package com.elrovik.face.ui.selected

suspend fun SelectedFragment.refreshRecommendations() {
    // Passes both the refresh flag and the cache flag as true.
    mSelectedViewModelOf.refreshRecm(refresh = true , isCache = true)
}
