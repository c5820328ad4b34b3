/*
 * Holds one mutable string, which Gson serializes under the key FileContent.
 */
package com.elrovik.face.data.mode.param

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamImageModeration(
    @SerializedName("FileContent")
    var url: String
) : Serializable
