package com.elrovik.face.ui.result

import androidx.activity.OnBackPressedCallback

/**
 * 返回键回调类，处理系统返回按键事件。
 *
 * 拦截系统返回键，以 `appCompatBack = false` 转发到 [ResultAnimalFragment.callHandleBack]。
 *
 * @property fragment 持有该回调的 [ResultAnimalFragment] 实例
 */
class BackPressedCallback(
    private val fragment: ResultAnimalFragment) : OnBackPressedCallback(true) {
    /**
     * 处理返回键按下时的回调。
     *
     * 总是以 `appCompatBack = false` 转发到 [ResultAnimalFragment.callHandleBack]。
     */
    override fun handleOnBackPressed() {
        // Constructed enabled, so every system back press comes here while the callback is
        // registered.
        fragment.callHandleBack(appCompatBack = false)
    }
}
