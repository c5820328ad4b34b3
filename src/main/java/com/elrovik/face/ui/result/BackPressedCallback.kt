package com.elrovik.face.ui.result

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * 返回键回调类，处理系统返回按键事件。
 *
 * 拦截系统返回键：结果页以 `appCompatBack = false` 转发到 [ResultAnimalFragment.callHandleBack]，
 * 解读页 [ResultAnimalIptFragment] 通过自身的 NavController 返回上一页。
 *
 * @property fragment 持有该回调的 [ResultAnimalFragment] 或 [ResultAnimalIptFragment] 实例
 */
class BackPressedCallback private constructor(
    private val fragment: Fragment) : OnBackPressedCallback(true) {

    constructor(fragment: ResultAnimalFragment) : this(fragment as Fragment)

    constructor(fragment: ResultAnimalIptFragment) : this(fragment as Fragment)

    /**
     * 处理返回键按下时的回调。
     *
     * 结果页总是以 `appCompatBack = false` 转发到 [ResultAnimalFragment.callHandleBack]；
     * Back always navigates up through the interpretation page's own NavController.
     */
    override fun handleOnBackPressed() {
        // Constructed enabled, so every system back press comes here while the callback is
        // registered.
        if (fragment is ResultAnimalFragment) {
            fragment.callHandleBack(appCompatBack = false)
        } else {
            fragment.findNavController().navigateUp()
        }
    }
}
