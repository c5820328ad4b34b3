/*
 * Handles the consume-prop response by starting one main-thread coroutine per level-up reward in
 * its data, so their UI work runs on the main thread.
 */
package com.elrovik.face.ui.pet

import androidx.lifecycle.lifecycleScope
import com.elrovik.face.data.pet.LevelUp
import com.elrovik.face.data.pet.PetApiRsp
import com.elrovik.face.data.pet.PetReward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 通过网络请求消耗道具结果的处理
 */
class UsePropObserver(val fragment: PetFragment) : (PetApiRsp<List<PetReward>>) -> Unit {
    /**
     * A null data list does nothing, and rewards of other types are skipped.
     */
    override fun invoke(petApiRsp: PetApiRsp<List<PetReward>>) {
        // 处理success
        petApiRsp.data?.let {
            // 升级奖励
            it.forEach { baseReward ->
                if (baseReward is LevelUp) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        LevelUpReward(fragment, baseReward ).run()
                    }
                }
            }
        }
    }
}
