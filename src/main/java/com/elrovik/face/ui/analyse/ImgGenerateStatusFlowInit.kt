package com.elrovik.face.ui.analyse

import com.elrovik.face.ui.ImgGenerateStatusData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 图片生成过程状态 Flow
 */
@Suppress("FunctionName")
internal fun ImgGenerateStatusFlowInit(): MutableSharedFlow<ImgGenerateStatusData> = MutableSharedFlow()
