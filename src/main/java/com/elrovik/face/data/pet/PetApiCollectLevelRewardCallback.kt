package com.elrovik.face.data.pet

/**
 * Adds the reward carried by a response to the collected rewards, if there is one.
 */
internal class PetApiCollectLevelRewardCallback(
    private val rewards: MutableList<PetReward>
): (PetApiRsp<GoldOwnOrSpendReward>) -> Unit {

    override fun invoke(it: PetApiRsp<GoldOwnOrSpendReward>) {
        // Null data adds nothing, and the response code is never checked here.
        it.data?.also { reward ->
            rewards.add(reward)
        }
    }
}
