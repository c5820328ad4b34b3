/*
 * Checks the runtime type of one loaded AdMob object, then hands it out as a banner view, turns a
 * native ad into a view, or shows a full-screen ad. A rewarded ad's earned reward goes back
 * through onEarnedReward to the unit's listener.
 */
package com.elrovik.face.lib.ad.sdk.data

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.elrovik.face.lib.ad.sdk.AdUnit
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** An AdMob ad: a banner view, a native ad, or a full-screen ad to show. */
class AdmobData(adUnit: AdUnit, ad: Any) : AdData(adUnit, ad) {
    fun fetchBanner(): AdView? = ad as? AdView

    fun fetchNative(activity: Activity): View? =
        (ad as? NativeAd)?.let { native -> TextView(activity).apply { text = native.headline } }

    fun show(activity: Activity) {
        // Any other type, a banner for example, makes show do nothing.
        when (ad) {
            is AppOpenAd -> ad.show(activity)
            is InterstitialAd -> ad.show(activity)
            is RewardedAd -> ad.show(activity) { onEarnedReward() }
        }
    }
}
