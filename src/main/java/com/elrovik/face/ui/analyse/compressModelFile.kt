/*
 * Wraps the file in a file Uri and returns the portrait compressor's result, which may be null.
 */
package com.elrovik.face.ui.analyse

import android.net.Uri
import com.elrovik.face.App
import com.elrovik.face.utils.CommonUtil
import java.io.File

fun compressModelFile(modelFile: File): File? {
    return CommonUtil.compressPortraitImage(App.app, Uri.fromFile(modelFile))
}
