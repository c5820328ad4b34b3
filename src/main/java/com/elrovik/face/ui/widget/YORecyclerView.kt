package com.elrovik.face.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义RecyclerView，YONestedScrollView据此类型忽略其嵌套滚动
 */
class YORecyclerView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : RecyclerView(context, attr)
