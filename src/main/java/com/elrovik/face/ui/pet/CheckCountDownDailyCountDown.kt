/*
 * Asks PetApi for the daily countdown of the fragment's navigation-argument pet.
 */
package com.elrovik.face.ui.pet

import com.elrovik.face.data.pet.PetApi

internal suspend fun checkCountDownDailyCountDown(fragment: PetFragment) =
    PetApi.instance.getDailyCountDown(PetFragment.getNavArgsOf(fragment).petId)
