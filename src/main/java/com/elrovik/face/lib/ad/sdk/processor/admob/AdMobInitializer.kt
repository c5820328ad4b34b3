package com.elrovik.face.lib.ad.sdk.processor.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdMobInitializer {

    /**
     * 이니셜라이징 여부
     */
    var initialized = false

    lateinit var mListen: (status: InitializationStatus) -> Unit

    @JvmField
    val completeListener: OnInitializationCompleteListener =
        OnInitializationCompleteListener { status ->
            initialized = true
            mListen.invoke(status)
        }

    fun createCompleteListener(complete: (InitializationStatus) -> Unit): OnInitializationCompleteListener {
        mListen = complete
        return OnInitializationCompleteListener { status ->
            initialized = true
            complete.invoke(status)
        }
    }
}
