package app.ads.loader

import app.ads.loader.ScreenAdLoader.Companion.ADMOB_BANNER
import app.ads.loader.ScreenAdLoader.Companion.ADMOB_INTERSTITIAL
import app.ads.loader.ScreenAdLoader.Companion.ADMOB_REWARDED
import com.elrovik.face.lib.ad.AdIds
import com.elrovik.face.lib.ad.sdk.AdStyle

/** The rewarded video shown after the open ad; lastEntrance names where it was asked for. */
object RewardAdLoader : ScreenAdLoader(AdStyle.VIDEO, AdIds::getFourthAdId, ADMOB_REWARDED) {
    var lastEntrance = ""
}

/** The interstitial between content screens; channel names the screen that asks. */
object ContentAdLoader : ScreenAdLoader(AdStyle.FULL_SCREEN, AdIds::getSecondAdId, ADMOB_INTERSTITIAL) {
    @set:JvmName("channel")
    var channel = ""

    fun setChannel(channel: String) {
        this.channel = channel
    }
}

/** The rewarded video of the gold store and the pet page. */
object BannerAdLoader : ScreenAdLoader(AdStyle.VIDEO, AdIds::getThirdAdId, ADMOB_REWARDED)

/** The rewarded video that unlocks pets and props. */
object InterstitialAdLoader : ScreenAdLoader(AdStyle.VIDEO, AdIds::getFirstAdId, ADMOB_REWARDED) {
    val instance get() = this
}

/** The banner under a result. */
object DefaultAdLoader : ScreenAdLoader(AdStyle.BANNER, ScreenAdLoader::maxBanner, ADMOB_BANNER)
