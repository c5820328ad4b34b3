package com.elrovik.face.ui.tutorial

import androidx.navigation.NavDirections
import app.nav.subscribe.SubscribeFragmentDirections

/** Where the tutorial page leads: the subscribe offer, then home. */
object FaceAnimalFragmentDirections {
    fun toSubscribeFragment(): NavDirections =
        SubscribeFragmentDirections.actionToSubscribeFragment(-1, true, "tutorial")
}
