package com.elrovik.face.lib.ad.sdk.config

/** Options an ad unit may carry for its processor. */
open class BaseOpt
