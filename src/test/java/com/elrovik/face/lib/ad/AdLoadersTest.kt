/*
 * Robolectric test of RewardAdLoader's daily cap. It loads a rewarded ad AdConstants.getValue() +
 * 1 times in one activity, idling the main looper after each load, and counts rewards, closes and
 * error codes.
 */
package com.elrovik.face.lib.ad

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.loader.RewardAdLoader
import com.elrovik.face.App
import com.elrovik.face.lib.ad.sdk.AdConstants
import com.elrovik.face.testing.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AdLoadersTest {
    @Test
    fun rewardedAdsPayUntilTheDailyCapThenAreRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var rewards = 0
        var closed = 0
        val errors = mutableListOf<Int>()
        // With a cap of N, the first N loads each bring one reward and one close. The extra load
        // brings no reward and exactly one error, -1000.
        repeat(AdConstants.getValue() + 1) {
            RewardAdLoader.loadAd(activity, FrameLayout(activity), object : AdBehavior.AdBehaviorAdapter() {
                override fun onEarnedReward() {
                    rewards++
                }

                override fun onClosed(code: Int) {
                    closed++
                }
            }) { errors.add(it) }
            // Idling runs each load's posted callbacks before the next load starts.
            idle()
        }
        assertEquals(AdConstants.getValue(), rewards)
        assertEquals(AdConstants.getValue(), closed)
        assertEquals(listOf(-1000), errors)
    }
}
