// Stand-in for the Google Mobile Ads SDK (AdMob): the initialization status and its listener.
package com.google.android.gms.ads.initialization

class InitializationStatus {
    override fun toString() = "InitializationStatus(ready)"
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
