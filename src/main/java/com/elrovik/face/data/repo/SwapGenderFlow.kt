/*
 * Builds a cold flow that sends an image URL and coeff to the face-edit API and emits the whole
 * ApiResponse.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamGender
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 通用性别变换
 */
internal fun swapGenderFlow(imgUrl: String, coeff: String): Flow<ApiResponse<FaceAgeResult>> {
    // Nothing is sent until the flow is collected, and each collection sends a new request.
    return flow {
        val param = ParamGender(
            imgUrl = imgUrl,
            coeff = coeff
        )
        val data = Gson().toJson(param)
        // The wrapper is kept so a caller can unwrap it, for example with unwrapFaceAge.
        emit(ApiClientFactory.getFaceApi().styleGanFaceEdit(data.toRequestBody()))
    }
}
