/*
 * Leaf of the dress tree, holding only the URL read from other_url.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Child2(
    @SerializedName("other_url")
    val resZipUrl:String,
):Serializable
