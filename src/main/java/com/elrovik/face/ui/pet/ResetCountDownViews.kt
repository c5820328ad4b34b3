/*
 * Returns the countdown area to its running state: stops and hides the completion animation and
 * image, then shows the timer icon with empty minute and second fields.
 */
package com.elrovik.face.ui.pet

import android.view.View

/**
 * 重置倒计时视图
 */
fun PetFragment.resetCountDownViews() {
  if (binding.pagViewCountdownCompleted.isPlaying) {
    binding.pagViewCountdownCompleted.stop()
  }
  binding.imgCountdownCompleted.visibility = View.GONE
  binding.pagViewCountdownCompleted.visibility = View.GONE

  binding.imgTiming.visibility = View.VISIBLE
  binding.tvMin.text = ""
  binding.tvMin.visibility = View.VISIBLE
  binding.tvSec.text = ""
  binding.tvSec.visibility = View.VISIBLE
}
