/*
 * Carries a subscription prompt's identifiers and display texts, all as strings.
 */
package com.elrovik.face.ui

import java.io.Serializable

/**
 * Only autoDismiss has a default, so every other property must be given; Serializable allows Java
 * serialization.
 */
data class SubscribeData(
    val campaign: String,
    val styleId: String,
    val scene: String,
    var styleName: String,
    var userTypeId: String,
    var description1: String,
    var button1: String,
    var closebutton: String,
    var skuid: String,
    var title1: String,
    var title: String,
    var description2: String,
    var description3: String,
    var description4: String,
    var description5: String,
    var description6: String,
    var button1_description: String,
    var button2: String,
    var button2_description: String,
    var switch1: String,
    var switch2: String,
    var payType: String,
    val autoDismiss: String = ""
):Serializable
