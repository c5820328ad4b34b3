package com.elrovik.face.ui.camera

import com.elrovik.face.lib.ad.AdBehavior

// 内部扩展
internal class FragmentAdBehavior : AdBehavior.AdBehaviorAdapter()
