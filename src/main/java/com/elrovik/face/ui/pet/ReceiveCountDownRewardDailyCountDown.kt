/*
 * Fetches the daily countdown data for the pet named in the navigation arguments.
 */
package com.elrovik.face.ui.pet

import app.data.analyse.DailyCountDown
import com.elrovik.face.data.pet.PetApi

/**
 * 领取倒计时奖励，获取倒计时数据
 */
suspend fun PetFragment.loadDailyCountDown(): DailyCountDown {
  return PetApi.getDailyCountDown(navArgs.petId)
}
