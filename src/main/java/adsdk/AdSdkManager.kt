package adsdk

import com.elrovik.face.lib.ad.AdLoader

/** Holds the app's one ad loader. */
class AdSdkManager private constructor() {
    val loader: AdLoader = AdLoader.create()

    companion object {
        private val instance = AdSdkManager()

        fun getInstance() = instance
    }
}
