// Stand-in for the Google Mobile Ads SDK (AdMob): a native ad with a headline.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.OnPaidEventListener

class NativeAd(val adUnitId: String) {
    val headline = "Sponsored"
    private var paid: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paid = listener
    }
}
