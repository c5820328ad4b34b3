/*
 * Middle tier of the dress tree: each entry has a module id, an image and its own Child2 list.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * price is read from the JSON key content as an Int.
 */
data class Child1(
    @SerializedName("module_id")
    val dressId:String,
    @SerializedName("img_url")
    val imgUrl:String,
    @SerializedName("content")
    val price:Int,
    @SerializedName("child_list")
    val child2List: List<Child2>,
): Serializable
