package com.elrovik.face.data.repo

import com.elrovik.face.data.mode.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Source is collected only when the result is, and each element is unwrapped in order.
 */
fun integratedLikeMapped(source: Flow<ApiResponse<String>>): Flow<String> =
    source.map { Repository.unwrapResponse(it) }
