/*
 * Gson TypeToken subclass that keeps the full ApiResponse<FaceAgeResult> type available at
 * runtime.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.data.mode.response.ApiResponse
import com.elrovik.face.data.mode.response.FaceAgeResult
import com.google.gson.reflect.TypeToken

internal class ApiResponseFaceAgeType : TypeToken<ApiResponse<FaceAgeResult>>()
