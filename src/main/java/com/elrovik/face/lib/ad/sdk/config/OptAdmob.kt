package com.elrovik.face.lib.ad.sdk.config

/** AdMob options: the banner width in dp, when the banner is not screen wide. */
class OptAdmob(val adSize: Size? = null) : BaseOpt() {
    class Size(val width: Int)
}
