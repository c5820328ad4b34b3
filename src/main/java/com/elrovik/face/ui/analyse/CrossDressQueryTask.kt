/*
 * Polls an existing cross-dress task on a flow run on Dispatchers.IO and acts on each status. With
 * crossDressQueryDelay it forms a polling loop that lasts while the task is pending with a queue
 * time. The loop ends in rspSucceed or imgGenerateFailed.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun FaceAnalyseResultViewModel.crossDressQueryTask(
    taskId: Long,
    hairStyle: Int,
    generateType: Int,
) {
    try {
        Repository.instance.crossDressQuery(taskId)
            .flowOn(Dispatchers.IO)
            .collect {
                when (it.status) {
                    // Status 3 is the finished case, and its process_result goes to rspSucceed.
                    3 -> {
                        rspSucceed(it.process_result, generateType, hairStyle)
                    }
                    // Pending statuses poll again after queue_time seconds; with no positive wait
                    // they end as a failure.
                    0, 1, 2 -> {
                        if (it.queue_time > 0) {
                            crossDressQueryDelay(
                                generateType,
                                hairStyle,
                                taskId,
                                it.queue_time
                            )
                        } else {
                            // Every failure path clears the stored id to -1 for this generateType
                            // and hairStyle pair before signalling failure.
                            updateTaskId(generateType, hairStyle, -1)
                            imgGenerateFailed()
                        }
                    }
                    else -> {
                        updateTaskId(generateType, hairStyle, -1)
                        imgGenerateFailed()
                    }
                }
            }
    } catch (e: Exception) {
        e.printStackTrace()
        updateTaskId(generateType, hairStyle, -1)
        imgGenerateFailed()
    }
}
