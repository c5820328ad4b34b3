/*
 * A pet reward that carries the pet's level and experience value.
 */
package com.elrovik.face.data.pet

data class LevelUp(
    override val petId: Long,
    override val rewardType: Int,
    val level: Int,
    val exp: Int
): PetReward(petId, rewardType)
