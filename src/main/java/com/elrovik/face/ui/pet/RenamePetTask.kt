package com.elrovik.face.ui.pet

import com.elrovik.face.data.pet.PetApi

/**
 * 设置/修改宠物
 * @param name 宠物名称
 * @param fragment [PetFragment]片段
 * @return 无返回值
 */
class RenamePetTask(val fragment: PetFragment,val name : String) {
    /**
     * The pet id comes from the fragment's navigation arguments, not from this task.
     */
    suspend fun run() =
        PetApi.updatePetName(
            PetFragment.getNavArgsOf(fragment).petId,
            name
        )
}
