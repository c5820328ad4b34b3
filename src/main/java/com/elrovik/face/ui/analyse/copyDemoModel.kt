/*
 * Copies the temporary file to the destination through the shared helper.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.utils.CommonUtil
import java.io.File

fun copyDemoModel(tempFile: File, dstFile: File) {
    CommonUtil.copyFile(tempFile, dstFile)
}
