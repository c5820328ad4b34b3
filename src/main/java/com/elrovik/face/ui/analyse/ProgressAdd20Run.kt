package com.elrovik.face.ui.analyse

/**
 * Label and bar both read viewModel.currentIndex, so they always match; for example, 40 shows as
 * "40%".
 */
private fun FaceAnalyseStartFragment.progressAdd20Run() {
    //进度条增加
    binding.tvProgress.text = "${viewModel.currentIndex}%"
    binding.progressBar.progress = viewModel.currentIndex
}
