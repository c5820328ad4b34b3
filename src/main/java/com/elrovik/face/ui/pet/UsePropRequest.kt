package com.elrovik.face.ui.pet

import app.data.analyse.PropEntity
import com.elrovik.face.data.pet.PetApi

/**
 * 道具使用网络请求
 * @param prop [PropEntity]道具实体
 * @param fragment [PetFragment]片段
 * @return 无返回值
 */
class UsePropRequest(val prop: PropEntity, val fragment: PetFragment) {

    /**
     * UsePropObserver handles the result and moves level-up work back to Main.
     */
    suspend fun run() =
        PetApi.consumeProp(prop, UsePropObserver(fragment))
}
