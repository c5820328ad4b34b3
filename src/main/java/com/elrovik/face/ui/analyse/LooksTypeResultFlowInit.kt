package com.elrovik.face.ui.analyse

import com.elrovik.face.ui.LooksTypeResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 外貌类型结果 Flow
 */
@Suppress("FunctionName")
internal fun LooksTypeResultFlowInit(): MutableSharedFlow<LooksTypeResult> = MutableSharedFlow()
