/*
 * Claims the countdown reward by requesting a "countdown" goods item for the current pet through
 * PetApi.
 */
package com.elrovik.face.ui.pet

import com.elrovik.face.data.pet.Goods
import com.elrovik.face.data.pet.PetApi

/**
 * 领取倒计时奖励，获取金币
 */
suspend fun PetFragment.grantCountDownReward() {
  val petId = navArgs.petId
  val goods = Goods("countdown", 0f, 10)
  PetApi.obtainGoods(petId, goods, ReceiveCountDownRewardCallback)
}
