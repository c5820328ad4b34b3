/*
 * Wraps the swap API's faceSwapV2 call in a cold flow that serializes a video code, face image
 * URLs and selected face indices to JSON, posts them and emits the one response.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamSwapFace
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceSwapResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

internal fun swapFaceFlow(videoCode: String, imgUrlList: List<String>, faceIdList: List<Int>): Flow<ApiResponse<FaceSwapResult>> =
    flow {
        // Because Gson skips null fields by default, an empty faceIdList drops selectIndexs from
        // the JSON, while an empty imgUrlList is still sent as [].
        val body = Gson().toJson(
            ParamSwapFace(
                videoCode = videoCode,
                faceImgUrl = imgUrlList,
                // an empty selection is sent as null
                selectIndexs = faceIdList.takeIf { it.isNotEmpty() }
            )
        ).toRequestBody()
        emit(ApiClientFactory.getSwapApi().faceSwapV2(body))
    }
