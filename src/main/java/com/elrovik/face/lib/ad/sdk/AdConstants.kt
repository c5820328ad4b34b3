package com.elrovik.face.lib.ad.sdk

/** Ad limits. */
object AdConstants {
    /** How many rewarded videos may be requested in one day. */
    private const val DAILY_REWARDED_LIMIT = 10

    fun getValue(): Int = DAILY_REWARDED_LIMIT
}
