/*
 * A pet reward that pairs a reached level with the gold it grants.
 */
package com.elrovik.face.data.pet

data class LevelUpReward(
    override val petId: Long,
    override val rewardType: Int,
    val level: Int,
    val rewardGold: Int
): PetReward(petId, rewardType)
