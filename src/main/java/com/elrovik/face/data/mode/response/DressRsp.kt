/*
 * Root of the dress reply, wrapping the child_list array of Child1 entries.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DressRsp(
    @SerializedName("child_list")
    val child1List: List<Child1>,
): Serializable
