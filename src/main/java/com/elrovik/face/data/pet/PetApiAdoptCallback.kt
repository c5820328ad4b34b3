/*
 * A stateless singleton function object that accepts responses carrying a GoldOwnOrSpendReward.
 */
package com.elrovik.face.data.pet

internal object PetApiAdoptCallback : (PetApiRsp<GoldOwnOrSpendReward>) -> Unit {

    override fun invoke(it: PetApiRsp<GoldOwnOrSpendReward>) {

    }
}
