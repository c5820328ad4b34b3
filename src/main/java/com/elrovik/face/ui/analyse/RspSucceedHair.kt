/*
 * Forwards a successful hair-style result to the view model as hair-style string and absolute file
 * path.
 */
package com.elrovik.face.ui.analyse

import java.io.File

/**
 * 发型返回成功
 */
internal class RspSucceedHair(
    val viewModel: FaceAnalyseResultViewModel,
    val hairStyle: Int,
    val file: File
) {
    suspend operator fun invoke() {
        viewModel.handleHairSucceed(hairStyle.toString(), file.absolutePath)
    }
}
