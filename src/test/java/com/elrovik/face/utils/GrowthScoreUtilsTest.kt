/*
 * Checks that GrowthScoreUtils.calculateScore is flat before base and rises daily after it.
 */
package com.elrovik.face.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class GrowthScoreUtilsTest {
    /**
     * Epoch seconds scaled to milliseconds, as Date expects.
     */
    private val base = 1694016000L * 1000

    @Test
    fun peopleCountStartsAtBaseAndGrowsDaily() {
        assertEquals(6123, GrowthScoreUtils.calculateScore(Date(base - 86_400_000L)))
        assertEquals(6123, GrowthScoreUtils.calculateScore(Date(base)))
        // One day past base adds 993 to 6123.
        assertEquals(7116, GrowthScoreUtils.calculateScore(Date(base + 86_400_000L)))
        val later = GrowthScoreUtils.calculateScore(Date(base + 400L * 86_400_000L))
        assertTrue(later > GrowthScoreUtils.calculateScore(Date(base + 399L * 86_400_000L)))
    }
}
