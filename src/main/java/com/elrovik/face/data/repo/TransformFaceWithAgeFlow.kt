/*
 * Builds a cold flow that sends a photo URL and target age to the face-aging API as a JSON body.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamFaceAge
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

internal fun transformFaceWithAgeFlow(photoUrl: String, age: Int): Flow<FaceAgeResult> {
    return flow {
        val param = ParamFaceAge(
            imgUrl = photoUrl,
            age = age
        )
        val data = Gson().toJson(param)
        // Only the response's data field is emitted, so the rest of the response never reaches the
        // collector.
        emit(
            ApiClientFactory.getFaceApi().faceAging(data.toRequestBody())
                .data
        )
    }
}
