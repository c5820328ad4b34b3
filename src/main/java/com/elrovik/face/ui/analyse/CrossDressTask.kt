/*
 * Creates a cross-dress job for imgUrl with hairStyle and firstRun, collecting the response on
 * Dispatchers.IO. Status 3 goes straight to rspSucceed. A pending status with a positive queue
 * time stores the new task id, then starts delayed polling. Every other outcome, including
 * exceptions, reports failure.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun FaceAnalyseResultViewModel.crossDressTask(
    imgUrl: String,
    generateType: Int,
    hairStyle: Int,
) {
    try {
        Repository.instance.crossDressCreate(imgUrl, hairStyle, firstRun)
            .flowOn(Dispatchers.IO)
            .collect {
                when (it.status) {
                    3 -> {
                        rspSucceed(it.process_result, generateType, hairStyle)
                    }
                    0, 1, 2 -> {
                        val taskId = it.task_id
                        if (it.queue_time > 0) {
                            updateTaskId(generateType, hairStyle, taskId)
                            crossDressQueryDelay(generateType, hairStyle, taskId, it.queue_time)
                        } else {
                            // This function has not stored the task id on this path, so nothing is
                            // reset to -1.
                            imgGenerateFailed()
                        }
                    }
                    else -> {
                        imgGenerateFailed()
                    }
                }
            }
    } catch (e: Exception) {
        e.printStackTrace()
        imgGenerateFailed()
    }
}
