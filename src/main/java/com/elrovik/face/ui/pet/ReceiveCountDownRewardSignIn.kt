/*
 * Writes a sign-in record through the app database's analyse-result DAO, using the fragment's
 * context.
 */
package com.elrovik.face.ui.pet

import app.data.analyse.SignInEntity
import com.elrovik.face.data.db.QDatabase

/**
 * 领取倒计时奖励，签到
 */
suspend fun PetFragment.saveSignIn(signIn: SignInEntity) {
  QDatabase.getDatabase(requireContext()).getAnalyseResultDao().updateSignIn(signIn)
}
