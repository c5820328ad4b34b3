/*
 * Gson-mapped order check result holding one transaction state, compared against the companion
 * constants: -1 paying, 0 preorder, 1 success, 2 fail.
 */
package com.elrovik.face.data.remote.go

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckOrderRsp(
    @SerializedName("tran_state")
    val tran_state: Int
) : Serializable {
    companion object {
        const val PREORDER = 0
        const val SUCCESS = 1
        const val FAIL = 2
        const val PAYING = -1
    }
}
