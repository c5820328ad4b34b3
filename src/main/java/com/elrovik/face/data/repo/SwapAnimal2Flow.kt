/*
 * Builds a cold flow that posts an image URL and style number as JSON to the face-animal API and
 * emits the one response.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamAnimal2
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Nothing is sent until the flow is collected, and each new collection sends the request again.
 */
internal fun swapAnimal2Flow(imgUrl: String, style: Int): Flow<ApiResponse<FaceSwapResult>> =
    flow {
        // toRequestBody is given no media type, so this body carries no Content-Type of its own.
        val body = Gson().toJson(
            ParamAnimal2(
                srcImgUrl = imgUrl,
                type = style
            )
        ).toRequestBody()
        emit(ApiClientFactory.getFaceAnimalApi().instructPix2pix(body))
    }
