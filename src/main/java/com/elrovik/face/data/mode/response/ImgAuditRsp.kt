/*
 * Holds an image audit's comprehensive_advice; a value equal to PASS means the image was accepted.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImgAuditRsp(
    @SerializedName("comprehensive_advice")
    val comprehensive_advice: String
) : Serializable {

    companion object {
        // 审核结果通过
        const val PASS = "pass"
    }
}
