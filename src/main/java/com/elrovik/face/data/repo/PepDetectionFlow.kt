/*
 * Sends an image URL to the detection API as a JSON body and emits its raw response; the flow is
 * cold, so each collection sends a fresh request.
 */
package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.param.ParamPepDetection
import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.PepDetectionRsp
import com.elrovik.face.data.remote.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody.Companion.toRequestBody

fun Repository.pepDetectionFlow(
    imgUrl: String
): Flow<ApiResponse<PepDetectionRsp>> {
    return flow {
        val integrated = ParamPepDetection(
            imgUrl = imgUrl
        )
        val gsonStr = Gson().toJson(integrated)

        // Passing null attaches no media type to the body.
        val rb = gsonStr.toRequestBody(null)
        emit(
            ApiClientFactory.detectionApi.pepDetection(rb)
        )
    }
}
