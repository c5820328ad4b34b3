/*
 * An open base class whose subclasses override petId and rewardType and add their own fields.
 */
package com.elrovik.face.data.pet

/**
 * 宠物奖励基类
 */
open class PetReward(
    open val petId: Long,
    open val rewardType: Int
){

    companion object
}
