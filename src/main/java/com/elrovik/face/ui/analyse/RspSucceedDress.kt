/*
 * Forwards a successful dress result to the view model as hair-style string and absolute file
 * path.
 */
package com.elrovik.face.ui.analyse

import java.io.File

/**
 * 换装返回成功
 */
internal class RspSucceedDress(
    val viewModel: FaceAnalyseResultViewModel,
    val hairStyle: Int,
    val file: File
) {
    suspend operator fun invoke() {
        viewModel.handleDressSucceed(hairStyle.toString(), file.absolutePath)
    }
}
