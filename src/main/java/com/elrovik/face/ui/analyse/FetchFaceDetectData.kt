/*
 * Passes an upload result to faceDetect and returns its nullable FaceDetectData unchanged.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.mode.response.FaceDetectData

private suspend fun FaceAnalyseStartFragment.fetchFaceDetectData(it: AliOssResult): FaceDetectData? = faceDetect(it)
