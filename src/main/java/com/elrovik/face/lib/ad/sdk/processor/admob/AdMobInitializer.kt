package com.elrovik.face.lib.ad.sdk.processor.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdMobInitializer {

    /**
     * 이니셜라이징 여부
     */
    var initialized = false

    /** Each caller gets its own listener, so every processor waiting on initialization loads. */
    fun createCompleteListener(complete: (InitializationStatus) -> Unit): OnInitializationCompleteListener {
        return OnInitializationCompleteListener { status ->
            initialized = true
            complete.invoke(status)
        }
    }
}
