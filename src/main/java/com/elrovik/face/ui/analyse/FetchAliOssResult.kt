/*
 * Passes the zip file to uploadFile and returns its nullable AliOssResult unchanged.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.data.mode.response.AliOssResult
import java.io.File

private suspend fun FaceAnalyseStartFragment.fetchAliOssResult(zipFile: File): AliOssResult? {
    return uploadFile(zipFile)
}
