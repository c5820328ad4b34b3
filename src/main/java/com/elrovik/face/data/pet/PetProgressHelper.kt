/*
 * Pure, stateless calculations for pet progression: it builds the prop rewards for a sign-in day,
 * maps total experience to a level from 1 to 100 and to a progress fraction, and scores a Medal's
 * counters. The methods share no state and need no call order. The level and progress functions
 * use the same experience bands, so changing a band in one means changing it in the other.
 */
package com.elrovik.face.data.pet

import com.google.gson.Gson
import app.data.analyse.Medal
import app.data.analyse.PropEntity

/**
 * 宠物养成相关计算工具（纯算法）。
 */
object PetProgressHelper {

    /**
     * Creates a new Gson instance on every call and serializes obj with default settings, under
     * which null fields are left out.
     */
    fun toJson2(obj: Any): String {
        return Gson().toJson(obj)
    }

    /**
     * A day outside 1 to 7 matches no branch and returns an empty list. Day 7 is the only day that
     * yields three props, and every prop carries the given petId and getWay SIGN_IN.
     */
    fun getSignInRewards(petId: Long, day: Int): MutableList<PropEntity> {
        val rewards = mutableListOf<PropEntity>()
        when (day) {
            1 -> rewards.add(PropEntity(petId = petId, status = 1, type = 1, getWay = "SIGN_IN", exp = 5))
            2 -> rewards.add(PropEntity(petId = petId, status = 1, type = 2, getWay = "SIGN_IN", exp = 10))
            3 -> rewards.add(PropEntity(petId = petId, status = 2, type = 13, getWay = "SIGN_IN", exp = 20))
            4 -> rewards.add(PropEntity(petId = petId, status = 3, type = 22, getWay = "SIGN_IN", exp = 10))
            5 -> rewards.add(PropEntity(petId = petId, status = 6, type = 51, getWay = "SIGN_IN", exp = 5))
            6 -> rewards.add(PropEntity(petId = petId, status = 4, type = 31, getWay = "SIGN_IN", exp = 5))
            7 -> {
                rewards.add(PropEntity(petId = petId, status = 4, type = 33, getWay = "SIGN_IN", exp = 20))
                rewards.add(PropEntity(petId = petId, status = 5, type = 42, getWay = "SIGN_IN", exp = 10))
                rewards.add(PropEntity(petId = petId, status = 1, type = 3, getWay = "SIGN_IN", exp = 20))
            }
        }
        return rewards
    }

    /**
     * Levels run on without gaps across bands. Within a band the level rises by one per fixed step
     * of 15, 30, 50 or 100 exp, and each band's top value lands on the last level before the next
     * band starts. For example, exp 265 gives 4 + 240 / 15 = 20 and exp 266 gives 21, while exp
     * 4488 gives 81 + 1900 / 100 = 100. Anything above that stays at 100, and negative exp falls
     * into the first branch as level 1.
     */
    fun getLevelFromExp(exp: Int): Int {
        return when {
            exp < 5 -> 1
            exp in 5..14 -> 2
            exp in 15..24 -> 3
            exp in 25..265 -> 4 + (exp - 25) / 15
            exp in 266..1136 -> 21 + (exp - 266) / 30
            exp in 1137..2587 -> 51 + (exp - 1137) / 50
            exp in 2588..4488 -> 81 + (exp - 2588) / 100
            else -> 100
        }
    }

    /**
     * Divides total exp by the lower bound of the next band. For example, exp 20 gives 20 / 25 =
     * 0.8, and exp 266 drops back to about 0.23 (266 / 1137). From 4489 upward the result is fixed
     * at 1.0.
     */
    fun getLevelProgress(exp: Int): Float {
        return when {
            exp < 5 -> exp.toFloat() / 5f
            exp in 5..14 -> exp.toFloat() / 15f
            exp in 15..24 -> exp.toFloat() / 25f
            exp in 25..265 -> exp.toFloat() / 266f
            exp in 266..1136 -> exp.toFloat() / 1137f
            exp in 1137..2587 -> exp.toFloat() / 2588f
            exp in 2588..4488 -> exp.toFloat() / 4489f
            else -> 1.0f
        }
    }

    /**
     * Each of the twenty counters adds 0 to 3 points, so the total ranges from 0 to 60. The
     * eighteen use counters score 1 point at 1 use, 2 at 3 uses and 3 at 10 uses; a bottleUseCount
     * of 4, for example, adds 2.
     */
    fun getMedalScore(medal: Medal): Int {
        var ret = 0
        ret += if (medal.bottleUseCount >= 10) 3 else if (medal.bottleUseCount >= 3) 2 else if (medal.bottleUseCount >= 1) 1 else 0
        ret += if (medal.lollipopUseCount >= 10) 3 else if (medal.lollipopUseCount >= 3) 2 else if (medal.lollipopUseCount >= 1) 1 else 0
        ret += if (medal.feastUseCount >= 10) 3 else if (medal.feastUseCount >= 3) 2 else if (medal.feastUseCount >= 1) 1 else 0
        ret += if (medal.diapersUseCount >= 10) 3 else if (medal.diapersUseCount >= 3) 2 else if (medal.diapersUseCount >= 1) 1 else 0
        ret += if (medal.showerUseCount >= 10) 3 else if (medal.showerUseCount >= 3) 2 else if (medal.showerUseCount >= 1) 1 else 0
        ret += if (medal.bathtubUseCount >= 10) 3 else if (medal.bathtubUseCount >= 3) 2 else if (medal.bathtubUseCount >= 1) 1 else 0
        ret += if (medal.ballUseCount >= 10) 3 else if (medal.ballUseCount >= 3) 2 else if (medal.ballUseCount >= 1) 1 else 0
        ret += if (medal.kiteUseCount >= 10) 3 else if (medal.kiteUseCount >= 3) 2 else if (medal.kiteUseCount >= 1) 1 else 0
        ret += if (medal.gamesUseCount >= 10) 3 else if (medal.gamesUseCount >= 3) 2 else if (medal.gamesUseCount >= 1) 1 else 0
        ret += if (medal.medicineUseCount >= 10) 3 else if (medal.medicineUseCount >= 3) 2 else if (medal.medicineUseCount >= 1) 1 else 0
        ret += if (medal.injectUseCount >= 10) 3 else if (medal.injectUseCount >= 3) 2 else if (medal.injectUseCount >= 1) 1 else 0
        ret += if (medal.ambulanceUseCount >= 10) 3 else if (medal.ambulanceUseCount >= 3) 2 else if (medal.ambulanceUseCount >= 1) 1 else 0
        ret += if (medal.musicUseCount >= 10) 3 else if (medal.musicUseCount >= 3) 2 else if (medal.musicUseCount >= 1) 1 else 0
        ret += if (medal.artUseCount >= 10) 3 else if (medal.artUseCount >= 3) 2 else if (medal.artUseCount >= 1) 1 else 0
        ret += if (medal.martialArtsUseCount >= 10) 3 else if (medal.martialArtsUseCount >= 3) 2 else if (medal.martialArtsUseCount >= 1) 1 else 0
        ret += if (medal.climbUseCount >= 10) 3 else if (medal.climbUseCount >= 3) 2 else if (medal.climbUseCount >= 1) 1 else 0
        ret += if (medal.writeLettersUseCount >= 10) 3 else if (medal.writeLettersUseCount >= 3) 2 else if (medal.writeLettersUseCount >= 1) 1 else 0
        ret += if (medal.shoppingUseCount >= 10) 3 else if (medal.shoppingUseCount >= 3) 2 else if (medal.shoppingUseCount >= 1) 1 else 0
        // Own and spend counts need 100, 1000 and 10000 for 1, 2 and 3 points, so a value of 999
        // adds only 1.
        ret += if (medal.ownCount >= 10000) 3 else if (medal.ownCount >= 1000) 2 else if (medal.ownCount >= 100) 1 else 0
        ret += if (medal.spendCount >= 10000) 3 else if (medal.spendCount >= 1000) 2 else if (medal.spendCount >= 100) 1 else 0
        return ret
    }
}
