/*
 * Requests an expression result through Repository.swapCartoon with the fragment's numeric style,
 * running upstream on IO and collecting into a collector that ignores every value.
 */
package com.elrovik.face.ui.camera

import com.elrovik.face.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun ImageProcessingFragment.detectFaceExpression(photoUrl: String) {
    try {
        val style = args.faceFunction.style
        // A missing or non-numeric style fails here, and the catch reports it via
        // onFaceChangeFailed.
        val expressionFlow = Repository.swapCartoon(photoUrl, style!!.toInt())
            .flowOn(Dispatchers.IO)
        expressionFlow.collect(FaceExpressionCollector)
    } catch (e: Exception) {
        e.printStackTrace()
        onFaceChangeFailed()
    }
}
