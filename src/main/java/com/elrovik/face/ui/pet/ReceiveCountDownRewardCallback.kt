package com.elrovik.face.ui.pet

import com.elrovik.face.data.pet.GoldOwnOrSpendReward
import com.elrovik.face.data.pet.PetApiRsp
import com.elrovik.face.utils.AnalyticsUtil

/**
 * 领取倒计时奖励
 */
val ReceiveCountDownRewardCallback = { it: PetApiRsp<GoldOwnOrSpendReward> ->
  AnalyticsUtil.logEvent("1", "coin_click")
  val reward = it.data
}
