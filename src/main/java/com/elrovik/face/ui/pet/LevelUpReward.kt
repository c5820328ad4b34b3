/*
 * Applies one level-up reward: shows the level-up view, hands the reward's exp to the fragment,
 * and logs the level with the pet id.
 */
package com.elrovik.face.ui.pet

import com.elrovik.face.data.pet.LevelUp
import com.elrovik.face.data.pet.PetReward
import com.elrovik.face.utils.AnalyticsUtil

/**
 * 升级奖励处理函数
 * @param fragment [PetFragment]片段
 * @param baseReward [PetReward]升级奖励获取对象
 * @return 无返回值
 */
class LevelUpReward(val fragment: PetFragment, val baseReward: PetReward) {
    fun run() {
        PetFragment.showLevelUpStatic(fragment)
        // baseReward must be a LevelUp or the cast throws.
        fragment.setFirstBackExp((baseReward as LevelUp).exp)
        AnalyticsUtil.logEvent(
            (baseReward as LevelUp).level.toString(),
            "exp_level",
            petId = baseReward.petId.toString()
        )
    }
}
