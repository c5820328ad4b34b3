package com.elrovik.face.ui.pet

import app.data.analyse.PropEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 道具使用协程函数
 * @param prop [PropEntity]道具实体
 * @param fragment [PetFragment]片段
 * @return 无返回值
 */
class UseProp(val prop: PropEntity, val fragment: PetFragment) {

    suspend fun run() {
        // The request runs off the main thread, and run suspends until it finishes.
        withContext(Dispatchers.IO) {
            UsePropRequest(prop, fragment).run()
        }
    }
}
