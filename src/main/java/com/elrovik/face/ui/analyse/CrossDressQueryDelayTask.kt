/*
 * Suspends for delaySeconds seconds, as Long milliseconds, then queries the cross-dress task
 * status again.
 */
package com.elrovik.face.ui.analyse

import kotlinx.coroutines.delay

internal suspend fun FaceAnalyseResultViewModel.crossDressQueryDelayTask(
    delaySeconds: Int,
    hairStyle: Int,
    generateType: Int,
    taskId: Long,
) {
    delay(delaySeconds * 1000L)
    crossDressQuery(generateType, hairStyle, taskId)
}
