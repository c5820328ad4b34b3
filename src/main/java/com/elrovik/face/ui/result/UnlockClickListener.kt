package com.elrovik.face.ui.result

import android.view.View
import com.elrovik.face.ui.pet.PetFragment
import com.elrovik.face.utils.AnalyticsUtil
import listener.SafeClickListener

/**
 * 解锁点击监听器，处理宠物解锁对话框中的点击事件。
 *
 * 当用户点击时：
 * 1. 记录埋点事件 `pet_get_click`；
 * 2. 将 [PetFragment.pageSource] 设为 `3`；
 * 3. 关闭解锁对话框；
 * 4. 调用 [ResultAnimalFragment.callToPetFragment]。
 *
 * @property fragment 持有该监听器的 [ResultAnimalFragment] 实例，用于回调处理
 */
class UnlockClickListener(
    private val fragment: ResultAnimalFragment
): SafeClickListener {

    /**
     * 处理解锁按钮点击事件。
     *
     * @param view 被点击的视图
     */
    override fun onSafeClick(view: View) {
        // Tracked before any navigation or dismissal happens.
        AnalyticsUtil.logEvent("1", "pet_get_click")
        PetFragment.pageSource = "3"
        // unlockDialog may be null, in which case dismissal is skipped.
        fragment.unlockDialog?.dismiss()
        fragment.callToPetFragment(noAd = true)
    }
}
