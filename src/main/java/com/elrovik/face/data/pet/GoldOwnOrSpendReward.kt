package com.elrovik.face.data.pet

/**
 * 直接领取金币或者花费金币领取
 */
data class GoldOwnOrSpendReward(
    override val petId: Long,
    override val rewardType: Int,
    val goldOwnOrSpend: Int,
    val rewardGold: Int
): PetReward(petId, rewardType)
