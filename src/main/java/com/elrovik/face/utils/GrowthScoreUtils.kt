/*
 * Turns a creation time into a score that grows with the days since a fixed start; times at or
 * before that start give 1000 + 5123 = 6123.
 */
package com.elrovik.face.utils

import java.util.Date
import kotlin.math.exp

object GrowthScoreUtils {
    fun calculateScore(createTime : Date): Int {
        //初始值  2023.9.7
        val bornMillis = 1694016000L
        val now = (createTime.time / 1000).toInt()
        val currentTime = maxOf(0L, now - bornMillis).toDouble()

        val result = (1000 + currentTime / 86400 * (800 + 200 * exp(-currentTime / 2592000)) + 5123.0).toInt()

        return result
    }
}
