package com.elrovik.face.data.pet

/**
 * A pet reward for consuming a count of one prop type, granting rewardGold.
 */
data class PropConsumeReward(
    override val petId: Long,
    override val rewardType: Int,
    val propType: Int,
    val propConsumeCount: Int,
    val rewardGold: Int
): PetReward(petId, rewardType)
