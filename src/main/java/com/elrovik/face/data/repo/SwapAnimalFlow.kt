/*
 * Wraps the swap API's face-morphing call in a cold flow that sends an image URL and an optional
 * animal code as JSON and emits the one response.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamAnimal
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

internal fun swapAnimalFlow(imgUrl: String, animalSpec: Int?): Flow<ApiResponse<FaceSwapResult>> = flow {
    // With Gson's default settings, a null animalSpec leaves animalCode out of the JSON entirely.
    val body = Gson().toJson(
        ParamAnimal(
            animalImgUrl = imgUrl,
            animalCode = animalSpec
        )
    ).toRequestBody()
    emit(ApiClientFactory.getSwapApi().faceMorphing(body))
}
