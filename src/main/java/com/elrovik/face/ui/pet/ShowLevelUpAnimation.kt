/*
 * Shows the level-up animation view by setting its visibility only.
 */
package com.elrovik.face.ui.pet

import android.view.View

/**
 * 展示升级动画
 */
fun PetFragment.showLevelUpAnimation() {
  binding.pagViewLevelUp.visibility = View.VISIBLE
}
