/*
 * Fetches remote recommendations again and, unlike checkNeedRefresh, does not clear the current
 * recommendation list first.
 */
package com.elrovik.face.ui.result

suspend fun ResultAnimalFragment.refreshRecmRemote() {
    viewModel.getRECMRemote()
}
